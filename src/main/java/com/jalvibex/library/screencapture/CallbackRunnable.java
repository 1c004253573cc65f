/*
 * Runnable wrapper that, when run, passes its held updater to VideoInfoUpdater.tick on whichever
 * thread executes it.
 */
package com.jalvibex.library.screencapture;

public final class CallbackRunnable implements Runnable {
    public final VideoInfoUpdater target;

    public CallbackRunnable(VideoInfoUpdater target) {
        this.target = target;
    }

    @Override
    public final void run() {
        VideoInfoUpdater.tick(target);
    }
}
