/*
 * Adds two abstract layout-change listeners that any view can register. One passes a layout on
 * only when the view's bounds moved or resized, and the other reports every layout without the
 * coordinates.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView, with layout-change listeners that only hear real changes.
 */
public class RecyclerViewEx extends RecyclerView {

    public RecyclerViewEx(Context context) {
        super(context);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Called when a view's bounds changed, not on a layout pass that keeps them. */
    public abstract static class LayoutListener implements View.OnLayoutChangeListener {
        /**
         * This method is final, so subclasses cannot skip the comparison and implement
         * onLayoutChanged instead.
         */
        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // One differing edge is enough: going from (0,0,100,50) to (0,0,100,60) passes, while
            // a repeat of the same four values is dropped.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
        }

        protected abstract void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                                int oldLeft, int oldTop, int oldRight, int oldBottom);
    }

    /** Called on each layout of the view, without the bounds. */
    public abstract static class OnLayoutChangeListenerEx implements View.OnLayoutChangeListener {
        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Nothing is compared here, so a layout that keeps the same bounds is reported too.
            handleOnLayoutChanged();
        }

        protected abstract void handleOnLayoutChanged();
    }
}
