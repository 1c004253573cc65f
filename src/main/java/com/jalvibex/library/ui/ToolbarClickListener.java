/*
 * Click handler that forwards each click, with the clicked view, to
 * EditScreenshotActivity.onSaveClicked for the activity it was built with.
 */
package com.jalvibex.library.ui;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final EditScreenshotActivity activity;

    public ToolbarClickListener(EditScreenshotActivity editScreenshotActivity) {
        this.activity = editScreenshotActivity;
    }

    @Override
    public final void onClick(View view) {
        EditScreenshotActivity.onSaveClicked(this.activity, view);
    }
}
