/*
 * Layout-change listener that passes the view and all eight old and new bound coordinates
 * unchanged to SendBundleActivity.relayLayoutChange for its held activity.
 */
package com.jalvibex.library.ui;

import android.view.View;

public final class SendBundleLayoutListener implements View.OnLayoutChangeListener {
    public final SendBundleActivity activity;

    public SendBundleLayoutListener(SendBundleActivity sendBundleActivity) {
        this.activity = sendBundleActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        SendBundleActivity.relayLayoutChange(this.activity, view, i, i2, i3, i4, i5, i6, i7, i8);
    }
}
