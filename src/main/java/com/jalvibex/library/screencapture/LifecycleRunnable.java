/*
 * Runnable wrapper that, when executed, asks MediaProjectionCapture to launch its capture service
 * for the held capture instance.
 */
package com.jalvibex.library.screencapture;

public final class LifecycleRunnable implements Runnable {
    public final MediaProjectionCapture target;

    public LifecycleRunnable(MediaProjectionCapture target) {
        this.target = target;
    }

    @Override
    public final void run() {
        MediaProjectionCapture.launchCaptureServiceFor(target);
    }
}
