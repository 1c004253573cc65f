/*
 * Stroke listener that, on every finished stroke, calls EditScreenshotActivity.onChangeMade for
 * the activity it was constructed with.
 */
package com.jalvibex.library.ui;

public final class EditScreenshotPathListener implements DrawingView.StrokeListener {
    public final EditScreenshotActivity activity;

    public EditScreenshotPathListener(EditScreenshotActivity editScreenshotActivity) {
        this.activity = editScreenshotActivity;
    }

    @Override
    public final void onStrokeFinished() {
        EditScreenshotActivity.onChangeMade(this.activity);
    }
}
