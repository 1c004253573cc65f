package com.jalvibex.library.screencapture;

import com.jalvibex.library.data.InternalVideoMode;

/**
 * Carries the manager and video mode so the prepare-video call can be queued. Both are fixed at
 * construction.
 */
public final class VideoModeRunnable implements Runnable {

    public final ScreenCapture manager;

    public final InternalVideoMode videoMode;

    public VideoModeRunnable(ScreenCapture manager, InternalVideoMode videoMode) {
        this.manager = manager;
        this.videoMode = videoMode;
    }

    @Override
    public final void run() {
        ScreenCapture.dispatchPrepareVideo(manager, videoMode);
    }
}
