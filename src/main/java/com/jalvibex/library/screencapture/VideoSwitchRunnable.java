/*
 * Runnable that stores a ScreenCapture, a timestamp and a force flag, so that
 * ScreenCapture.dispatchStopFragmentAt with them runs whenever and wherever the Runnable is
 * executed.
 */
package com.jalvibex.library.screencapture;

public final class VideoSwitchRunnable implements Runnable {
    public final ScreenCapture owner;
    public final long timestamp;
    public final boolean force;

    public VideoSwitchRunnable(ScreenCapture owner, long timestamp, boolean force) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.force = force;
    }

    @Override
    public final void run() {
        ScreenCapture.dispatchStopFragmentAt(owner, timestamp, force);
    }
}
