/*
 * Runnable wrapper that forwards the held media projection result intent to the permission
 * activity's static result handler when run.
 */
package com.jalvibex.library.screencapture;

import android.content.Intent;

public final class PermissionRequestRunnable implements Runnable {
    public final Intent intent;

    public PermissionRequestRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        ScreenCaptureRequestPermissionsActivity.notifyMediaProjectionResult(intent);
    }
}
