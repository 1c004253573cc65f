/*
 * Click handler that forwards each click, with the clicked view, to
 * EditScreenshotActivity.onCancelClicked for the activity it was built with.
 */
package com.jalvibex.library.ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final EditScreenshotActivity activity;

    public ButtonClickListener(EditScreenshotActivity editScreenshotActivity) {
        this.activity = editScreenshotActivity;
    }

    @Override
    public final void onClick(View view) {
        EditScreenshotActivity.onCancelClicked(this.activity, view);
    }
}
