package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A view that shows pages zoomed and panned: pinch or double tap zooms (1x to 4x), a drag pans the
 * zoomed page, a horizontal fling at the fitting zoom turns the page, a single tap goes to the
 * subclass.
 */
public abstract class BaseRenderView extends View {

    static final float MAX_ZOOM = 4f;

    /** One tile of a page at one scale: its place in scaled pixels and, once rendered, its bitmap. */
    public static class TileState {
        public final int page;
        public final float scale;
        public final Rect rect;
        public volatile Bitmap bitmap;

        public TileState(int page, float scale, Rect rect) {
            this.page = page;
            this.scale = scale;
            this.rect = rect;
        }
    }

    protected float mZoom = 1f;
    protected float mPanX;
    protected float mPanY;
    protected boolean mDragging;

    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScale;

    public BaseRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(mZoom > 1.01f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mZoom <= 1.01f) return false;
                mDragging = true;
                mPanX -= distanceX;
                mPanY -= distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mZoom <= 1.01f && Math.abs(velocityX) > Math.abs(velocityY)) {
                    onSwipe(velocityX < 0);
                    return true;
                }
                return false;
            }
        });
        mScale = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(mZoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Zooms about the point (x, y), which stays in place: the pan is the content's offset from the
     * view's centre.
     */
    void setZoom(float zoom, float x, float y) {
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        float factor = newZoom / mZoom;
        float cx = x - getWidth() / 2f;
        float cy = y - getHeight() / 2f;
        mPanX = cx - (cx - mPanX) * factor;
        mPanY = cy - (cy - mPanY) * factor;
        mZoom = newZoom;
        if (mZoom <= 1.01f) {
            mZoom = 1f;
            mPanX = 0;
            mPanY = 0;
        }
        invalidate();
    }

    float getZoom() {
        return mZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScale.onTouchEvent(event);
        handled |= mGestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (mDragging) {
                mDragging = false;
                invalidate();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    /** A single tap at the view's point (x, y). */
    protected abstract boolean onTap(float x, float y);

    /** A swipe: forward to the next page, else back. */
    protected abstract void onSwipe(boolean forward);
}
