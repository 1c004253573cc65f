/*
 * start schedules a CallbackRunnable on the controller's scheduled executor at a fixed rate, with
 * no initial delay and the interval in seconds from the recording options, and tick is the static
 * entry that runs one update. All work is synchronized on the instance, and scheduledFuture
 * doubles as the running flag: a switch does nothing while it is null. stop runs one last switch
 * with false, which calls stopFragment, before cancelling the schedule. The ScreenCapture owner is
 * held weakly, and switching stops silently once it is collected.
 */
package com.jalvibex.library.screencapture;

import androidx.annotation.NonNull;

import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.util.FastFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Periodically updates the duration of the current video fragment
 * and switches to a new events fragment.
 */
final class VideoInfoUpdater {
    private static final String TAG = "a";
    private final WeakReference<ScreenCapture> ownerRef;
    /**
     * Path of the fragment opened by the last switch; null until the first switch, it keys the
     * owner's video info map.
     */
    private String videoPath;
    private ScheduledFuture<?> scheduledFuture;

    public VideoInfoUpdater(@NonNull final ScreenCapture owner) {
        ownerRef = new WeakReference<>(owner);
    }

    void start() {
        synchronized(this) {
            // A second start while scheduled is ignored. Scheduling inside the lock matters: a run
            // that starts at once blocks on this monitor until scheduledFuture is assigned, so its
            // null check then passes.
            if (scheduledFuture == null) {
                final JalvibexController jalvibexController = JalvibexController.getInstance();
                final ScheduledExecutorService executor = jalvibexController.getScheduledExecutor();
                final long videoInfoUpdateTimeout = jalvibexController.getRecordingOptions().getVideoInfoUpdateInterval();
                scheduledFuture = executor.scheduleAtFixedRate(
                        new CallbackRunnable(this), 0, videoInfoUpdateTimeout, TimeUnit.SECONDS);
            }
        }
    }

    void stop() {
        synchronized(this) {
            // The final switch runs before the future is cleared because switchEventsFragments2
            // returns early when scheduledFuture is null.
            switchEventsFragments2(false);
            if (scheduledFuture != null) {
                // Any run waiting on this lock enters after it is released, sees null and returns.
                scheduledFuture.cancel(false);
                scheduledFuture = null;
            }
        }
    }

    private void updateVideoInfo() {
        switchEventsFragments2(true);
    }

    private void switchEventsFragments2(boolean lockCapture) {
        synchronized(this) {
            try {
                if (scheduledFuture == null) {
                    return;
                }

                final ScreenCapture owner = ownerRef.get();
                if (owner == null) {
                    return;
                }

                long currentTimeMs = System.currentTimeMillis();
                // When the owner reports no fragment started, the duration update is skipped and
                // the flag is handed on to startFragment.
                boolean wasFragmentCorrupted = owner.isFragmentNotStarted();

                if (!wasFragmentCorrupted) {
                    // Wall-clock time since the fragment start, e.g. a start at 10,000 ms and now
                    // 25,000 ms give 15,000 ms.
                    final long durationMs = currentTimeMs - owner.getFragmentStartTime();
                    final VideoInfoItem videoInfoItem = owner.getVideoInfo().get(videoPath);
                    if (videoInfoItem == null) {
                        JalvibexLog.warning(TAG, "Didn't find VideoInfoItem for path [" + videoPath + "] in updateVideoInfoItem() method. durationMs = " + durationMs);
                    } else {
                        videoInfoItem.DurationMs = durationMs;
                    }

                    // The put also runs when no item was found, storing a null value under
                    // videoPath.
                    owner.getVideoInfo().put(videoPath, videoInfoItem);

                    JalvibexController.getInstance().saveVideoInfo(false);
                }

                final JalvibexController jalvibexController = JalvibexController.getInstance();

                // With true, a new fragment begins at currentTimeMs: the directory is prepared, a
                // path is derived from time and category, the events recorder starts the fragment,
                // a fresh VideoInfoItem is registered and the file created. With false, only the
                // events fragment is stopped.
                if (lockCapture) {
                    final String videoCategory = jalvibexController.getRecordingOptions().getVideoCategory();
                    jalvibexController.getFileManager().prepareVideoDirectory(videoCategory);

                    videoPath = jalvibexController.getFileManager().getVideoFilePath(currentTimeMs, videoCategory);

                    jalvibexController.getEventsRecorder().startFragment(videoPath, currentTimeMs, wasFragmentCorrupted);

                    final VideoInfoItem videoInfoItem = new VideoInfoItem(
                            currentTimeMs,
                            false,
                            jalvibexController.getRecordingOptions().getVideoMode(),
                            jalvibexController.getScreenOrientation()
                    );

                    owner.getVideoInfo().put(videoPath, videoInfoItem);

                    FastFileUtils.createFile(new File(videoPath), true);

                    // Set last, so the next tick measures the new fragment from this same
                    // timestamp.
                    owner.setFragmentStartTime(currentTimeMs);
                } else {
                    jalvibexController.getEventsRecorder().stopFragment(currentTimeMs);
                }

            } catch (Exception | OutOfMemoryError e) {
                // Failures, including OutOfMemoryError, are logged and swallowed, so a periodic
                // run does not throw; with scheduleAtFixedRate a thrown exception would suppress
                // all later runs.
                JalvibexLog.error(TAG, "switchEventsFragments() failed", e);
            }
        }
    }

    /**
     * Runs one periodic update, the same as switchEventsFragments2(true).
     */
    public static void tick(VideoInfoUpdater owner) {
        owner.updateVideoInfo();
    }
}
