package com.evsanor.pressreader.android.reading.nativeflow.views.animatedimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Two stacked images: a new drawable either replaces the shown one at once (setDrawable, then
 * startAnimation fades it in) or fades in over it and then takes its place (setDrawableAnimated).
 */
public class AnimatedImageSwitcher extends FrameLayout {
    private static final long DURATION = 500L;

    private final ImageView mBackgroundImage;
    private final ImageView mForegroundImage;

    public AnimatedImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundImage = new ImageView(context);
        mForegroundImage = new ImageView(context);
        mBackgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mForegroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mBackgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mForegroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackgroundImage() {
        return mBackgroundImage;
    }

    public ImageView getForegroundImage() {
        return mForegroundImage;
    }

    public void setDrawable(Drawable drawable) {
        mForegroundImage.animate().cancel();
        mForegroundImage.setImageDrawable(null);
        mBackgroundImage.setImageDrawable(drawable);
    }

    /** Fades the drawable in over the shown one; at the end it becomes the shown one. */
    public void setDrawableAnimated(Drawable drawable) {
        mForegroundImage.animate().cancel();
        mForegroundImage.setImageDrawable(drawable);
        mForegroundImage.setAlpha(0f);
        mForegroundImage.animate().alpha(1f).setDuration(DURATION).withEndAction(() -> setDrawable(drawable));
    }

    /** Fades the shown image in. */
    public void startAnimation() {
        mBackgroundImage.setAlpha(0f);
        mBackgroundImage.animate().alpha(1f).setDuration(DURATION);
    }
}
