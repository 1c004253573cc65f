/*
 * Freehand drawing surface: touches build a smoothed quadratic path that draw previews live, and
 * finishing a stroke paints it into an offscreen bitmap and records it as a ColoredPath in the
 * current paint color. Touches arrive either directly through onTouchEvent or, once
 * setTouchContainer is called, from the container's listener, translated by containerOffset into
 * this view's coordinates. The bitmap exists only after onSizeChanged sees a positive size, so
 * setPaths before that sets pathsPending and the redraw happens there. Each finished stroke
 * notifies the StrokeListener, while a cancelled one is dropped silently.
 */
package com.jalvibex.library.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvibex.library.InternalLog;
import com.jalvibex.library.CanvasSnapshot;
import com.jalvibex.library.Stroke;
import com.jalvibex.library.ColoredPath;
import com.jalvibex.library.util.gui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

    /**
     * Minimum movement, 2dp converted to pixels, on either axis before a move adds a segment;
     * smaller jitter is ignored.
     */
    private float touchTolerance;

    private static final String TAG = "a";

    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Path path;
    private Paint bitmapPaint;
    /**
     * Shared by live preview, committing and redraw; its color is what gets recorded with each
     * finished stroke.
     */
    private Paint strokePaint;

    // Whether a touch coming from the container is in progress inside this view
    private boolean hasMoved;
    private Stroke currentStroke;
    private float lastX;
    private float lastY;
    private ArrayList<ColoredPath> paths = new ArrayList<>();

    /**
     * Sum of left/top offsets from this view up to the touch container, used to map container
     * coordinates into view coordinates.
     */
    private final Point containerOffset = new Point();

    /**
     * Set when setPaths arrives before the bitmap canvas exists; onSizeChanged redraws and clears
     * it.
     */
    private boolean pathsPending;

    private ViewGroup touchContainer;

    private StrokeListener listener;

    public interface StrokeListener {
        void onStrokeFinished();
    }

    public DrawingView(Context c) {
        super(c);
        init();
    }

    private void init() {
        Context context = getContext();
        strokePaint = createStrokePaint(context);
        currentStroke = new Stroke();
        path = new Path();
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.GREEN);

        touchTolerance = ViewUtils.dipsToPixels(context, 2.0f);
    }

    /**
     * 6dp in pixels, the stroke width given to every paint built by createStrokePaint.
     */
    public static int strokeWidthPx(Context ctx) {
        return ViewUtils.dipsToPixels(ctx, 6f);
    }

    public static Paint createStrokePaint(Context context) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(Color.RED);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(strokeWidthPx(context));
        return p;
    }

    /**
     * Commits the in-progress stroke: closes the gap to the raw last touch point, rasterizes into
     * the bitmap, records it, notifies the listener, then resets so the next stroke starts empty.
     */
    private void finishStroke() {
        // Patch up the path with a final line to the very last point
        path.lineTo(lastX, lastY);

        // Only reached with no points when no startStroke preceded this finish; the stroke still
        // gets one point so it is kept.
        if (currentStroke.points.size() == 0) {
            // Tap-like
            currentStroke.points.add(new PointF(lastX, lastY));
        } else {
            PointF lastPoint = currentStroke.points.get(currentStroke.points.size() - 1);
            // Avoids a duplicate final point when the last stored midpoint already equals the raw
            // end position.
            if (lastPoint.x != lastX || lastPoint.y != lastY) {
                currentStroke.points.add(new PointF(lastX, lastY));
            }
        }

        ViewUtils.drawPath(path, currentStroke.points, bitmapCanvas, strokePaint);
        // Recorded before the listener runs so the listener already sees the new path in getPaths.
        paths.add(new ColoredPath(currentStroke, strokePaint.getColor()));
        if (listener != null) {
            listener.onStrokeFinished();
        }

        path.reset();
        currentStroke = new Stroke(); // path.isEmpty() is now true
    }

    private void startStroke(float x, float y) {
        path.moveTo(x, y);
        currentStroke.points.add(new PointF(x, y));
        // Passes the current view size to the stroke along with its first point.
        currentStroke.setCanvasSize(getWidth(), getHeight());
        lastX = x;
        lastY = y;
    }

    /**
     * The list is cleared even when the bitmap canvas does not exist yet; only the bitmap wipe is
     * skipped and logged.
     */
    public void clear2() {
        paths.clear();
        if (bitmapCanvas != null) {
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } else {
            InternalLog.warn(TAG, "clear(): mCanvas is null");
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Paints committed strokes from the bitmap first, then the unfinished stroke on top so it
        // shows while being drawn; relies on onSizeChanged having created the bitmap.
        super.draw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        ViewUtils.drawPath(path, currentStroke.points, canvas, strokePaint);
    }

    /**
     * Checks container-space coordinates against this view's rectangle shifted by containerOffset;
     * left/top edges count as inside, right/bottom edges do not.
     */
    private boolean isInsideView(float x, float y) {
        return x >= containerOffset.x && x < containerOffset.x + getWidth()
                && y >= containerOffset.y && y < containerOffset.y + getHeight();
    }

    private void handleTouchAction(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                extendStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;
            // A cancel discards the stroke without recording it or notifying the listener.
            case MotionEvent.ACTION_CANCEL:
                path.reset();
                currentStroke = new Stroke();
                invalidate();
                break;
        }
    }

    /**
     * Midpoint smoothing: the previous raw point becomes the curve's control point and the
     * midpoint its end. Example with tolerance 4px: last (0,0), touch (10,2) gives dx 10, so
     * quadTo control (0,0) to (5,1) and stores (5,1); the raw (10,2) becomes the next control
     * point, and finishStroke's lineTo reaches the true end.
     */
    private void extendStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx < touchTolerance && dy < touchTolerance) {
            return;
        }

        float mx = (x + lastX) / 2;
        float my = (y + lastY) / 2;
        path.quadTo(lastX, lastY, mx, my);
        currentStroke.points.add(new PointF(mx, my));
        lastX = x;
        lastY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a container attached, direct touches fall through to the default handling and draw
        // nothing; drawing comes only through touchListener.
        if (touchContainer != null) {
            return super.onTouchEvent(event);
        }

        float x = event.getX();
        float y = event.getY();
        handleTouchAction(event.getActionMasked(), x, y);
        return true;
    }

    /**
     * Installed on the touch container; always consumes the event, inside the view or not.
     */
    private final OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float touchX = event.getX();
            float touchY = event.getY();
            boolean moveEvent = event.getActionMasked() == MotionEvent.ACTION_MOVE;

            // Events outside the view are consumed here and only a move can end the stroke.
            if (!isInsideView(touchX, touchY)) {
                handleTouchEnd(moveEvent);
                return true;
            }

            float adjustedX = touchX - containerOffset.x;
            float adjustedY = touchY - containerOffset.y;

            // A move entering the view bounds with no touch in progress starts a new stroke.
            if (!hasMoved && moveEvent) {
                startStroke(adjustedX, adjustedY);
                invalidate();
            } else {
                handleTouchAction(event.getActionMasked(), adjustedX, adjustedY);
            }
            // Set for every event inside the bounds; only a move outside clears it again.
            hasMoved = true;
            return true;
        }
    };

    // Finishes the current stroke when a move leaves the view bounds
    private void handleTouchEnd(boolean moveEvent) {
        // Down, up and cancel outside the bounds change nothing; only a move outside ends the
        // stroke and clears hasMoved.
        if (moveEvent) {
            if (hasMoved && !path.isEmpty()) {
                finishStroke();
                invalidate();
            }
            hasMoved = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new empty bitmap replaces the old one on every positive size change, so earlier
        // committed drawing is lost unless pending paths are redrawn here.
        if (w > 0 && h > 0) {
            updateContainerOffset();

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);

            if (pathsPending) {
                redrawPaths(paths);
                pathsPending = false;
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect what is kept and cleared.
     */
    public ArrayList<ColoredPath> getPaths() {
        return paths;
    }

    /**
     * Wipes the bitmap and repaints each path in its own color; the snapshot restores strokePaint
     * afterwards so the user's current color survives.
     */
    private void redrawPaths(List<ColoredPath> paths) {
        CanvasSnapshot snapshot = new CanvasSnapshot(strokePaint);

        // clears up existing drawings
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        for (ColoredPath path: paths) {
            strokePaint.setColor(path.color);
            ViewUtils.drawPath(path.stroke.toPath(getWidth()), path.stroke.points, bitmapCanvas, strokePaint);
        }

        snapshot.restore();
    }

    /**
     * A null list becomes empty; the given list itself is stored, not copied.
     */
    public void setPaths(ArrayList<ColoredPath> pathsVal) {
        if (pathsVal == null) {
            pathsVal = new ArrayList<>();
        }
        this.paths = pathsVal;
        if (bitmapCanvas == null || strokePaint == null) {
            pathsPending = true;
        } else {
            redrawPaths(pathsVal);
        }
    }

    public void setPaintColor(int color) {
        strokePaint.setColor(color);
    }

    public void setListener(StrokeListener listener) {
        this.listener = listener;
    }

    // Set null to drop any existing touch handler from the container
    public void setTouchContainer(ViewGroup container) {
        // Setting the same container again is a no-op, so its listener is not reinstalled.
        if (container == touchContainer) {
            return;
        }

        if (touchContainer != null) {
            touchContainer.setOnTouchListener(null);
        }
        touchContainer = container;
        if (container == null) {
            return;
        }

        container.setOnTouchListener(touchListener);
        // If not laid out yet, onSizeChanged computes the offset later.
        if (ViewUtils.isLaidOutSafe(this, true)) {
            updateContainerOffset();
        }
    }

    /**
     * Walks up from this view adding each left/top until the container is reached; if a parent is
     * not a View the walk stops with a partial sum. Example: view at left 10 inside a frame at
     * left 20 inside the container gives x 30.
     */
    private void updateContainerOffset() {
        if (touchContainer == null) {
            return;
        }

        containerOffset.set(0, 0);
        View me = this;
        while (me != touchContainer) {
            containerOffset.x += me.getLeft();
            containerOffset.y += me.getTop();
            if (me.getParent() instanceof View) {
                me = (View) me.getParent();
            } else {
                break;
            }
        }
    }
}
