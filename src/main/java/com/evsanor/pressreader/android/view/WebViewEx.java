/*
 * A WebView that can draw itself through an alpha mask. When transparency is on and the view is
 * unscrolled, onDraw renders the page into an offscreen bitmap, then draws it through a vertical
 * gradient that leaves the top slightly translucent and the bottom opaque. It also asks its
 * parents not to intercept its touch events.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebViewEx extends WebView {

    private Bitmap mBitmap;
    private Bitmap mBitmapOriginal;
    private boolean mTransparent;
    private Paint paint;

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Reuses the given bitmap unless it is null, recycled, or a different size from the canvas, in
     * which case it allocates a new ARGB bitmap.
     */
    private static Bitmap createBitmap(Bitmap bitmap, Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != canvas.getWidth()
                || bitmap.getHeight() != canvas.getHeight()) {

            bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        }

        return bitmap;
    }

    /**
     * DST_IN keeps the source pixels with their alpha multiplied by the gradient's alpha. That
     * alpha runs from 0xF5 (about 96%) at the top to fully opaque at the bottom, and the
     * destination bitmap is cleared first.
     */
    public Bitmap doTransparent(Bitmap srcBitmap, Bitmap dstBitmap) {
        final int y1 = 0;
        final int y2 = srcBitmap.getHeight();
        final int x = 0;

        dstBitmap.eraseColor(0x00000000);

        Shader[] shaders = {
                new BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP),
                new LinearGradient(x, y1, x, y2, Color.parseColor("#F5FFFFFF"), Color.parseColor("#FFFFFFFF"), Shader.TileMode.CLAMP),
        };
        paint.setShader(new ComposeShader(shaders[0], shaders[1], PorterDuff.Mode.DST_IN));

        Canvas tempCanvas = new Canvas(dstBitmap);
        tempCanvas.drawPaint(paint);

        return dstBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask is applied only for a non-empty canvas with no scroll offset. Otherwise the
        // view draws normally and the original bitmap is dropped.
        if (mTransparent && canvas.getWidth() > 0 && canvas.getHeight() > 0 && getScrollX() == 0 && getScrollY() == 0) {
            mBitmapOriginal = createBitmap(mBitmapOriginal, canvas);
            mBitmap = createBitmap(mBitmap, canvas);

            Canvas tempCanvas = new Canvas(mBitmapOriginal);

            // The page is rendered into the offscreen bitmap rather than onto the screen.
            super.onDraw(tempCanvas);

            canvas.drawBitmap(doTransparent(mBitmapOriginal, mBitmap), 0, 0, null);

        } else {
            mBitmapOriginal = null;
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disallow parent intercepted touch events
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    /**
     * The new value is used on the next draw, since this does not invalidate the view.
     */
    public void setTransparent(boolean transparent) {
        mTransparent = transparent;
    }
}
