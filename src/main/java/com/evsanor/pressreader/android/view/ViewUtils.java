/*
 * Helpers for measuring views, sizing paddings and separators, tinting drawables and handling
 * pinch gestures, built on platform view and display APIs. Several read shared app state through
 * ServiceLocator and GlobalConfiguration, so they need those to be set up before they are called.
 * getOrientation depends on getScreenSize, and multiplyMenuIconWithColor depends on
 * multiplyDrawableWithColor.
 */
package com.evsanor.pressreader.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.collection.LruCache;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.di.ServiceLocator;

import timber.log.Timber;

public class ViewUtils {

    /**
     * Converts the view's screen position into coordinates relative to the window's visible
     * display frame, which is written into visibleRect. Example: a view at screen (0,300) with a
     * frame top of 80 gets viewRect.top 220.
     */
    public static void getViewAbsLocation(View view, Rect viewRect, Rect visibleRect) {

        int[] viewLocation = new int[2];

        view.getLocationOnScreen(viewLocation);
        view.getWindowVisibleDisplayFrame(visibleRect);

        viewRect.left = viewLocation[0] - visibleRect.left;
        viewRect.top = viewLocation[1] - visibleRect.top;
        viewRect.right = viewRect.left + view.getWidth();
        viewRect.bottom = viewRect.top + view.getHeight();
    }

    /**
     * Returns the view's bounds as computed by the overload above, in a new Rect.
     */
    public static Rect getViewAbsLocation(View view, Activity activity) {

        Rect rect = new Rect();

        getViewAbsLocation(view, rect, new Rect(0, 0, activity.getWindow().getDecorView().getWidth(),
                activity.getWindow().getDecorView().getHeight()));

        return rect;
    }

    /**
     * Walks up the parent chain, adding each view's left and top (which are relative to its
     * parent) until rootView is reached, so rootView's own offset is never added. Example: a child
     * at (10,20) inside a group at (5,5) directly under rootView gives (15,25). The size comes
     * from the measured dimensions, so the view must have been measured.
     */
    public static Rect childFrameInParent(View childView, ViewGroup rootView) {

        Rect rect = new Rect(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());

        while (childView != rootView && childView != null) {
            ViewGroup parentView = (ViewGroup) childView.getParent();
            rect.offset(childView.getLeft(), childView.getTop());
            childView = parentView;
        }

        return rect;
    }

    /**
     * A null cache is ignored, and any exception from eviction is logged rather than thrown.
     */
    public static void clearCache(LruCache<?, ?> cache) {

        try {
            if (cache != null) {
                cache.evictAll();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The layout params are LinearLayout params, so the separator is meant for a LinearLayout
     * parent. It spans the full width with a thickness of getDimensionSize(1) and insets of
     * getDimensionSize(16) on both sides.
     */
    public static FrameLayout createItemSeparator(Context context) {

        FrameLayout container = new FrameLayout(context);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GlobalConfiguration.getDimensionSize(1));
        params.setMargins(GlobalConfiguration.getDimensionSize(16), 0, GlobalConfiguration.getDimensionSize(16), 0);

        container.setLayoutParams(params);
        container.setBackgroundResource(R.color.grey_10);

        return container;
    }

    /**
     * Left, right and top padding are raised to at least 8 × DPI, while bottom keeps the
     * drawable's value. Example: with DPI 2 the gap is 16, so a left padding of 10 becomes 16 and
     * one of 20 stays 20.
     */
    public static Rect getContentPadding(Drawable background) {
        Rect padding = new Rect();
        background.getPadding(padding);
        int gap = (int) (GlobalConfiguration.DPI * 8.0f);
        padding.left = Math.max(gap, padding.left);
        padding.right = Math.max(gap, padding.right);
        padding.top = Math.max(gap, padding.top);
        return padding;
    }

    // 1 when the screen is wider than tall, else 0
    public static int getOrientation() {
        Pair<Integer, Integer> size = getScreenSize();
        // A square screen yields 0.
        return size.first > size.second ? 1 : 0;
    }

    /**
     * Returns zero when the single-tap zoom toggle setting is on. Otherwise it returns the bottom
     * navigation height plus a 2-pixel extra, with separate tablet and phone formulas.
     */
    public static int getPaddingBottom() {
        if (ServiceLocator.getInstance().getUserSettings().isSingleTapToggleZoom()) {
            return 0;
        }

        if (GlobalConfiguration.isTablet()) {
            return GlobalConfiguration.getDimensionSize(44) + 2;
        } else {
            return 2 + ServiceLocator.getInstance().getContext().getResources().
                    getDimensionPixelSize(R.dimen.newspaper_view_navigation_bottom_height) + GlobalConfiguration.getDimensionSize(8);
        }
    }

    public static int getPaddingTop() {
        if (ServiceLocator.getInstance().getUserSettings().isSingleTapToggleZoom()) {
            return 0;
        }

        // getDimensionPixelOffset truncates the dimension, while getPaddingBottom uses
        // getDimensionPixelSize, which rounds.
        return 2 + ServiceLocator.getInstance().getContext().getResources().
                getDimensionPixelOffset(R.dimen.newspaper_view_navigation_top_height);
    }

    public static Pair<Integer, Integer> getScreenSize() {
        final Display display = ((WindowManager) ServiceLocator.getInstance().getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // If Display.getSize is not available at runtime, the code falls back to the older
        // getWidth/getHeight calls.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError err) {
            Timber.e(err);
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return new Pair<>(size.x, size.y);
    }

    /**
     * Callback carrying the scrolling view, untyped, together with its new scroll offsets.
     */
    public interface ScrollListener {
        void onScrollChanged(Object scrollView, int x, int y);
    }

    public static ColorFilter grayScaleColorFilter() {
        final float[] matrix = new float[]{
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0};
        final ColorMatrix matrixColoMatrix = new ColorMatrix(matrix);
        // setSaturation(0) fills the matrix so that each pixel maps to its luminance, which gives
        // a gray image.
        matrixColoMatrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrixColoMatrix);
    }

    public static Drawable multiplyDrawableWithColor(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate() keeps the tint from spreading to other drawables that share the same
            // constant state. SRC_ATOP keeps the drawable's own alpha and replaces its color.
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    public static void multiplyMenuIconWithColor(MenuItem menuItem, int color) {
        if (menuItem == null)
            return;
        Drawable d = menuItem.getIcon();
        if (d != null) {
            // The icon is set again so the menu item shows the mutated, tinted drawable.
            menuItem.setIcon(multiplyDrawableWithColor(d, color));
        }
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left untouched. requestLayout makes the
        // new margins take effect.
        if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static void setPadding(View v, int l, int t, int r, int b) {
        if (v != null) {
            v.setPadding(l, t, r, b);
        }
    }

    /**
     * Installs a touch listener that calls performClick when a pinch gesture ends with a scale
     * factor of at least 1.
     */
    public static void zoomInPerformAsClick(View view) {
        ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                try {
                    // getScaleFactor reports the factor of the latest scale step, so a value of 1
                    // or more means the fingers were not closing at the end.
                    if (detector.getScaleFactor() >= 1.0f) {
                        view.performClick();
                    }
                } catch (Throwable t) {
                    Timber.e(t);
                }
            }
        }) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Any failure inside gesture detection is logged and the event is reported as not
                // consumed.
                try {
                    return super.onTouchEvent(event);
                } catch (Throwable e) {
                    Timber.e(e);
                }
                return false;
            }
        };

        view.setOnTouchListener((v, event) -> {
            // Every event goes to the detector so it can track the whole gesture, even ones that
            // turn out to be single-pointer.
            boolean b = mScaleDetector.onTouchEvent(event);
            // Only multi-touch events can be consumed. Single-pointer events return false, so the
            // view's normal touch handling still runs.
            if (event.getPointerCount() > 1) {
                v.requestFocus();
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    return false;
                }
                return b;
            }
            return false;
        });
    }

}
