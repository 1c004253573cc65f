package com.jalvibex.library.screencapture;

/**
 * Wraps a frame release for the listener so it can be queued as a Runnable.
 */
public final class CaptureTaskRunnable implements Runnable {

    public final FrameCapture.FrameListener listener;

    public CaptureTaskRunnable(FrameCapture.FrameListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FrameCapture.FrameListener.releaseFrame(listener);
    }
}
