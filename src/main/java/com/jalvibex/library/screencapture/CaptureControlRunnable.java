package com.jalvibex.library.screencapture;

/**
 * Queued form of the stop-fragment call for the held manager.
 */
public final class CaptureControlRunnable implements Runnable {

    public final ScreenCapture manager;

    public CaptureControlRunnable(ScreenCapture manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ScreenCapture.dispatchStopFragment(manager);
    }
}
