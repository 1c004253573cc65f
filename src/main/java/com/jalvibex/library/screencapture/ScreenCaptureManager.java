/*
 * Keeps one ScreenCapture per display id, built when the singleton is created from the current
 * displays and kept in step with display add and remove events on the background handler. Bulk
 * operations such as mode switches, stops, issue-frame requests and screenshots fan out over every
 * source. A shared recording listener forwards capture-status changes of the primary display to an
 * optional outer listener and keeps a count of recording displays. That count is rebuilt from the
 * sources after each add or remove, and those map changes happen under the instance lock.
 */
package com.jalvibex.library.screencapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.ContextHolder;
import com.jalvibex.library.DisplayUtils;
import com.jalvibex.library.HandlerProvider;
import com.jalvibex.library.RecordingListener;
import com.jalvibex.library.ScreenCaptureController;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.IssueReportingRequest;
import com.jalvibex.library.data.PersistentCompositeVideoInfo;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScreenCaptureManager {
    private static final String logTag = "l";
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built manager.
     */
    private static volatile ScreenCaptureManager instance;
    private final Object lock = new Object();
    private final Handler handler = HandlerProvider.getBackgroundHandler();
    /**
     * Maps each display id to its capture source; filled during initialization and changed by the
     * display listener.
     */
    private final HashMap<Integer, ScreenCapture> sources;
    private final RecordingListener captureCallback = new RecordingListener() {
        @Override
        public void onCaptureStatusChanged(Display display, boolean added) {
            // Status changes from non-primary displays, or arriving while no listener is set, are
            // dropped.
            if (listener != null && DisplayUtils.isPrimaryDisplay(display)) {
                listener.onCaptureStatusChanged(display, added);
            }
        }

        @Override
        public void onRecordingStateChanged(Display display, boolean started) {
            // Adjusts the count by one for each start or stop event; recountActiveDisplays
            // replaces it with an exact count after display changes.
            activeDisplayCount += started ? 1 : -1;
        }
    };
    private int activeDisplayCount = 0;
    private RecordingListener listener;
    private final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            synchronized (lock) {
                // A display that is already known keeps its source, so a duplicate add event
                // creates nothing.
                if (!sources.containsKey(displayId)) {
                    final Context context = ContextHolder.getContext();
                    if (null == context) {
                        JalvibexLog.logError(logTag, "Failed to obtain context in onDisplayAdded()", true);
                    } else {
                        Display display = DisplayUtils.getDisplay(context, displayId);
                        // Displays with this name are skipped, as are ids that no longer resolve
                        // to a display.
                        if (null != display && !"bgsscrncptr".equals(display.getName())) {
                            ScreenCapture source = ScreenCapture.create(captureCallback, display, handler);
                            sources.put(displayId, source);
                        }
                    }
                }

                recountActiveDisplays();
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            synchronized (lock) {
                if (sources.containsKey(displayId)) {
                    ScreenCapture source = sources.get(displayId);
                    if (null != source) {
                        // The source is stopped with the current time and a reset flag of true
                        // before it is dropped from the map.
                        source.stop(System.currentTimeMillis(), true);
                    }

                    sources.remove(displayId);
                }

                recountActiveDisplays();
            }
        }

        // Display changes are ignored; sources are only ever created or removed.
        @Override
        public void onDisplayChanged(int displayId) {

        }
    };
    /**
     * Set only during initialization, to the source of the primary display; displays added later
     * never become primary here, and it stays null if no display matched.
     */
    private ScreenCapture primarySource;

    /**
     * Public entry to the countdown helper: runs the runnable only when this call brings the
     * counter to zero.
     */
    public static void invokeWhenDone(AtomicInteger count, Runnable runnable) {
        decrementAndRunIfZero(count, runnable);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps the common path cheap, and the class
     * lock ensures only one manager is built.
     */
    public static ScreenCaptureManager getInstance() {
        if (null == instance) {
            synchronized (ScreenCaptureManager.class) {
                if (null == instance) {
                    instance = new ScreenCaptureManager();
                }
            }
        }

        return instance;
    }

    /**
     * Called from the constructor; without a context no sources are created and no display
     * listener is registered, so the manager stays empty.
     */
    private void initializeCaptureSources() {
        final Context context = ContextHolder.getContext();
        if (null == context) {
            JalvibexLog.logError(logTag, "Failed to obtain context in initializeCaptureSources()", true);
            return;
        }

        Display[] displays = DisplayUtils.getDisplays(context, true);
        for (Display display : displays) {
            ScreenCapture created = ScreenCapture.create(captureCallback, display, handler);
            sources.put(display.getDisplayId(), created);
            if (DisplayUtils.isPrimaryDisplay(display)) {
                primarySource = created;
            }
        }

        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (null != displayManager) {
            // Registering on the background handler makes the add and remove callbacks run on that
            // handler's thread.
            displayManager.registerDisplayListener(displayListener, handler);
        }
    }

    /**
     * Checks isStarted, unlike the recording-based count behind hasActiveDisplays; returns true as
     * soon as one source reports started.
     */
    public boolean isAnySourceActive() {
        for (ScreenCapture source : sources.values()) {
            if (source.isStarted()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false for an empty map, whatever the counter holds.
     */
    public boolean hasActiveDisplays() {
        if (sources.size() == 0) {
            return false;
        }

        return activeDisplayCount > 0;
    }

    public ScreenCaptureController getPrimarySource() {
        return primarySource;
    }

    /**
     * Passes the flag to each source's setRemoveExistingFragments.
     */
    public void setAllSourcesEnabled(boolean enabled) {
        for (ScreenCapture source : sources.values()) {
            source.setRemoveExistingFragments(enabled);
        }
    }

    /**
     * Stops every source with one shared timestamp so they all end at the same instant; the flag
     * is passed through to each stop.
     */
    public void updateAllSourceTimestamps(boolean resetCurrentTimestamp) {
        long timestamp = System.currentTimeMillis();

        for (ScreenCapture source : sources.values()) {
            source.stop(timestamp, resetCurrentTimestamp);
        }
    }

    /**
     * Works in two passes: every source is prepared with the new mode before any source starts,
     * and only sources not already recording are started, all with one timestamp and one video
     * info.
     */
    public void switchMode(@NonNull InternalVideoMode internalVideoMode) {
        long timestamp = System.currentTimeMillis();
        PersistentCompositeVideoInfo videoInfo = JalvibexController.getInstance().getCompositeVideoInfo();

        for (ScreenCapture source : sources.values()) {
            source.prepare(videoInfo, internalVideoMode);
        }

        for (ScreenCapture source : sources.values()) {
            if (!source.isRecording()) {
                InternalVideoMode sourceMode = internalVideoMode;
                // A source whose display fails the media projection check cannot take V2.
                if (!DisplayUtils.supportsMediaProjection(source.getDisplayId())
                        && internalVideoMode == InternalVideoMode.V2) {
                    // Only this source falls back to V3; later sources keep the requested mode.
                    sourceMode = InternalVideoMode.V3;
                }

                source.start(timestamp, videoInfo, sourceMode);
            }
        }
    }

    public void captureIssueFrames(
            @NonNull IssueReportingRequest request,
            boolean force,
            @Nullable Runnable callback
    ) {
        // With no sources, the callback runs at once on the caller's thread, since no source would
        // ever complete a request.
        if (sources.isEmpty()) {
            if (null != callback) {
                callback.run();
            }
            return;
        }

        // One counter sized to the source count is wrapped once with the caller's callback, and
        // every source gets that same wrapper; e.g. three sources start the counter at 3.
        AtomicInteger sentRequests = new AtomicInteger(sources.size());
        AtomicRunnable internalCallback = new AtomicRunnable(sentRequests, callback);

        for (ScreenCapture source : sources.values()) {
            source.addPendingRequest(request, force, internalCallback);
        }
    }

    /**
     * Fires only when the decrement lands exactly on zero: with a count of 3 the third call runs
     * the callback, and any further call goes negative and runs nothing.
     */
    private static void decrementAndRunIfZero(AtomicInteger countdown, Runnable callback) {
        if (0 == countdown.decrementAndGet()) {
            if (null != callback) {
                callback.run();
            }
        }
    }

    /**
     * Setting null stops forwarding; returns this so calls can be chained.
     */
    public ScreenCaptureManager setListener(@Nullable RecordingListener listener) {
        if (this.listener != listener) {
            this.listener = listener;
        }

        return this;
    }

    @NonNull
    public HashMap<Integer, Bitmap> captureBitmaps() {
        HashMap<Integer, Bitmap> result = new HashMap<>();

        for (ScreenCapture source : sources.values()) {
            Bitmap captured = source.captureScreenshot();
            if (null != captured) {
                result.put(source.getDisplayId(), captured);
            }
        }

        return result;
    }

    private ScreenCaptureManager() {
        // The map must exist before initializeCaptureSources runs, because initialization fills
        // it.
        this.sources = new HashMap<>();

        initializeCaptureSources();

    }

    /**
     * Recomputes the count from each source's isRecording, replacing the running total kept by the
     * recording callback.
     */
    private void recountActiveDisplays() {
        activeDisplayCount = 0;

        for (ScreenCapture source : sources.values()) {
            activeDisplayCount += source.isRecording() ? 1 : 0;
        }
    }
}
