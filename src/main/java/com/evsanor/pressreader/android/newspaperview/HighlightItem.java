package com.evsanor.pressreader.android.newspaperview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A highlighted region of a page (page units): an article's title (type 0), a link (type 1) or a
 * media item (type 3), with the object it stands for. It is drawn as a tinted rectangle whose tint
 * pulses with the highlight animation, outlined while selected.
 */
public class HighlightItem implements PageDisplayActiveRegion {

    private static final int[] COLORS = {Color.rgb(0, 120, 215), Color.rgb(0, 150, 80), 0, Color.rgb(200, 90, 0)};

    private final RectF mRect;
    private final int mType;
    private final Object mObject;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightItem(RectF rect, int type, Object object) {
        mRect = rect;
        mType = type;
        mObject = object;
    }

    public int getType() {
        return mType;
    }

    @Override
    public Object getActiveObject() {
        return mObject;
    }

    @Override
    public RectF getRect() {
        return mRect;
    }

    private RectF scaled(float scale) {
        return new RectF(mRect.left * scale, mRect.top * scale, mRect.right * scale, mRect.bottom * scale);
    }

    @Override
    public boolean intersects(float x, float y, float mCurrentScale) {
        return scaled(mCurrentScale).contains(x, y);
    }

    @Override
    public boolean intersects(RectF canvasRect, float mCurrentScale) {
        return RectF.intersects(scaled(mCurrentScale), canvasRect);
    }

    @Override
    public RectF draw(Canvas canvas, float dx, float dy, float scale, float minScale, boolean selected, float animationStage) {
        RectF rect = scaled(scale);
        rect.offset(dx, dy);
        int color = COLORS[mType < COLORS.length && COLORS[mType] != 0 ? mType : 0];
        // The tint rises and falls once over the animation (0..1).
        float pulse = (float) Math.sin(Math.PI * Math.max(0, Math.min(1, animationStage)));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setAlpha((int) (25 + 50 * pulse));
        canvas.drawRect(rect, mPaint);
        if (selected) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3 * minScale);
            mPaint.setAlpha(255);
            canvas.drawRect(rect, mPaint);
        }
        return rect;
    }
}
