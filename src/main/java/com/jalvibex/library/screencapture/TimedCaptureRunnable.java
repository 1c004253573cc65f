package com.jalvibex.library.screencapture;

/**
 * Queued fragment start. The timeout is fixed when the task is built, not when it runs.
 */
public final class TimedCaptureRunnable implements Runnable {

    public final ScreenCapture manager;

    public final long timeoutMs;

    public TimedCaptureRunnable(ScreenCapture manager, long timeoutMs) {
        this.manager = manager;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        ScreenCapture.dispatchScheduleFragmentStart(manager, timeoutMs);
    }
}
