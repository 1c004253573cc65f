package com.evsanor.pressreader.android.tooltips;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a layout of one-time tips over the whole activity. The subclass picks the tips still due
 * (filterTips, by their user-settings keys) and places them in the layout (layoutTips). A tap
 * anywhere closes the tips, and the keys shown are marked as seen so they do not come back.
 */
public abstract class TooltipWindow {
    private final Activity activity;
    private final View view;
    private final PopupWindow popup;
    private final List<String> shownKeys = new ArrayList<>();
    private final Runnable showRunnable = this::showNow;

    public TooltipWindow(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(this::markShown);
        view.setOnClickListener(clicked -> popup.dismiss());
    }

    /** Tips show only over a live activity window. */
    public boolean canShow() {
        return !activity.isFinishing() && activity.getWindow().getDecorView().getWindowToken() != null;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Adds to keys the user-settings keys of the tips to show now. */
    protected abstract void filterTips(List<String> keys);

    /** Places the tips of the given keys in view (and hides the others). */
    protected abstract void layoutTips(View view, List<String> keys);

    /** Shows the due tips after delayMs, replacing a show still waiting. */
    public void show(long delayMs) {
        HandlerHolder.getHandler().removeCallbacks(showRunnable);
        HandlerHolder.getHandler().postDelayed(showRunnable, delayMs);
    }

    private void showNow() {
        if (!canShow()) {
            return;
        }
        List<String> keys = new ArrayList<>();
        filterTips(keys);
        if (keys.isEmpty()) {
            return;
        }
        layoutTips(view, keys);
        shownKeys.clear();
        shownKeys.addAll(keys);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    private void markShown() {
        for (String key : shownKeys) {
            ServiceLocator.getInstance().getUserSettings().setShowTips(key, true);
        }
        shownKeys.clear();
    }

    /** Cancels a waiting show and closes the tips. */
    public void release() {
        HandlerHolder.getHandler().removeCallbacks(showRunnable);
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
