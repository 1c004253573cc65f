/*
 * Base class for frame recorders that share a handler, display, video mode and frame sink, and
 * hold their ScreenCapture owner through a WeakReference, so the owner can still be
 * garbage-collected. Subclasses override the empty frame callbacks, while the base keeps three
 * volatile flags: stopped (set by halt, cleared by resume, read by isActive), started (set by
 * start, cleared by reset and finish) and finished (only read here). isOwnerAlive lets subclasses
 * check that the owner still exists and is recording.
 */
package com.jalvibex.library.screencapture;

import android.os.Handler;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.data.FrameRate;
import com.jalvibex.library.data.InternalVideoMode;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

abstract class FrameRecorderBase {
    protected final Handler handler;
    protected final Display display;
    protected final WeakReference<ScreenCapture> owner;
    protected final InternalVideoMode videoMode;
    protected final FrameSink context;

    protected FrameRecorderBase(@NonNull FrameSink context, @NonNull Handler handler, @NonNull ScreenCapture recorder, @NonNull InternalVideoMode videoMode, @NonNull Display display) {
        this.context = context;
        this.handler = handler;
        this.owner = new WeakReference<>(recorder);
        this.videoMode = videoMode;
        this.display = display;
    }

    /**
     * Returns the configured frame duration (getFrameDurationMs with 100 as second argument),
     * raised when a previous time is given: the time elapsed since it, times three and rounded,
     * wins if larger. For example, a configured 40 ms and a last frame 20 ms ago give max(40, 60)
     * = 60.
     */
    protected static long computeFrameDelay(@Nullable final Long lastFrameTimeUs) {
        final FrameRate videoFrameRate = JalvibexController.getInstance().getRecordingOptions().getFrameRate();
        final long originalDelayMs = FrameRate.getFrameDurationMs(videoFrameRate, 100L);
        if (lastFrameTimeUs != null) {
            long lastFrameMs = Math.round((System.currentTimeMillis() - lastFrameTimeUs) * 3.0);
            return Math.max(originalDelayMs, lastFrameMs);
        }
        return originalDelayMs;
    }

    public void halt() {
        this.stopped = true;
    }

    protected final boolean isOwnerAlive() {
        final ScreenCapture screenCapture = owner.get();
        return screenCapture != null && screenCapture.isRecording();
    }

    public void onBufferFrame(@NonNull final ByteBuffer byteBuffer, final int width, final int height, final int rowStride, final long timeUs) {
    }

    public void onRecordedFrame(long recordedUs, int width, int height, long timeUs, boolean isEndOfFile) {
    }

    protected volatile boolean finished;
    protected volatile boolean stopped;
    protected volatile boolean started;
    protected long startTimeMs = 0;

    public void resume() {
        this.stopped = false;
    }

    public void reset() {
        started = false;
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * Only the first call after construction, reset or finish records a start time, and a startUs
     * of 0 means the current wall-clock time is used instead; the result is always true.
     */
    public boolean start(long startUs) {
        if (!started) {
            startTimeMs = startUs;

            if (startUs == 0) {
                startTimeMs = System.currentTimeMillis();
            }

            started = true;
        }
        return true;
    }

    public final boolean isActive() {
        return !stopped;
    }

    public void finish(long noVideoTimeUs, boolean isEndOfFile) {
        started = false;
    }

    public InternalVideoMode getVideoMode() {
        return videoMode;
    }

    public boolean canRecord() {
        return true;
    }

    public final boolean isStarted2() {
        return started;
    }
}
