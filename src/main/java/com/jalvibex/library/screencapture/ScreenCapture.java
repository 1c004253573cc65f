/*
 * Records the screen of one display into time-sliced video fragments and masks or blacks out
 * private content before any frame is written. A capture source created in prepare2 delivers
 * frames through frameSink. On the handler thread and under the reentrant lock, handleFrame opens
 * a new fragment when none is open or the fragment duration has passed. It then writes the frame,
 * writes a black frame, or hands the frame to the inner FrameSkipController, which holds it and
 * writes it later from skipRunnable. start and stop do their work on the handler through
 * HandlerUtils.runAndWait. A delayed runnable and a once-a-second simulated black frame keep
 * fragments rolling when no real frames arrive, and pending issue-reporting callbacks are flushed
 * whenever a fragment starts or recording stops.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.ActivityLifecycleTracker;
import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.CaptureState;
import com.jalvibex.library.CaptureType;
import com.jalvibex.library.DefaultPrivacyStrategy;
import com.jalvibex.library.DialogStrategy;
import com.jalvibex.library.FragmentRegistry;
import com.jalvibex.library.FragmentWriter;
import com.jalvibex.library.FrameInfo;
import com.jalvibex.library.FrameMetadata;
import com.jalvibex.library.FrameStrategy;
import com.jalvibex.library.HandlerUtils;
import com.jalvibex.library.KeyboardStrategy;
import com.jalvibex.library.OrientationInfo;
import com.jalvibex.library.PrivacyRegion;
import com.jalvibex.library.PrivacyRegions;
import com.jalvibex.library.PrivacyScope;
import com.jalvibex.library.PrivacyStrategy;
import com.jalvibex.library.RecordingListener;
import com.jalvibex.library.RecordingSettings;
import com.jalvibex.library.RectUtils;
import com.jalvibex.library.ScreenStrategy;
import com.jalvibex.library.SecureWindowStrategy;
import com.jalvibex.library.SurfaceViewStrategy;
import com.jalvibex.library.ThreadAssert;
import com.jalvibex.library.VideoViewStrategy;
import com.jalvibex.library.WebViewStrategy;
import com.jalvibex.library.FrameBuffer;
import com.jalvibex.library.FragmentGenerationManager;
import com.jalvibex.library.ListUtils;
import com.jalvibex.library.ScreenCaptureController;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.FrameRate;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.IssueReportingRequest;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.PersistentCompositeVideoInfo;
import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.FastFileUtils;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.video.encoding.VideoUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

final class ScreenCapture implements ScreenCaptureController {
    private static final String TAG = "j";

    /**
     * Scratch list reused by applyPrivacyRects and cleared on each call; it holds the non-empty
     * region rectangles in frame pixels before they are merged.
     */
    private final List<Rect> dirtyRects = new ArrayList<>();

    private final RecordingListener listener;
    private final Handler handler;
    /**
     * Started by deferFragmentStart when there is no encoder yet, and stopped by
     * stopRecordingInternal.
     */
    private final VideoInfoUpdater fragmentTimer;
    /**
     * Guards the writer, encoder and recording state across handler runnables. Because it is
     * reentrant, produceSimulatedFrame can call handleFrame while already holding it.
     */
    private final ReentrantLock lock;
    private final FrameSkipController skipController;
    private final Display display;
    /**
     * Start time of the open fragment in ms, or -1 when none is open (see isFragmentNotStarted);
     * volatile because getFragmentStartTime may be read from other threads.
     */
    private volatile long fragmentStartTime = -1;
    private FragmentWriter fragmentWriter;
    /**
     * Path of the current fragment when video is disabled and no writer file is opened;
     * updateVideoInfoDuration falls back to it.
     */
    private volatile String lastFilePath;
    private FrameRecorderBase encoder;
    private volatile PersistentCompositeVideoInfo videoInfo;
    private boolean recording;
    /**
     * -1 means no orientation seen yet, so the first updateOrientation call never reports a
     * change.
     */
    private int lastOrientation = -1;
    private boolean fragmentsActive;
    /**
     * Set when an orientation change is seen while black frames are being written; frames within
     * 700 ms after it are written black.
     */
    private long lastPrivacyTimestamp;
    /**
     * The last frame actually written, guarded by lastFrameLock and reused by captureScreenshot.
     * Writing a black frame clears it, so a screenshot taken after that captures afresh.
     */
    private FrameBuffer lastFrame;
    /**
     * Lazily allocated all-zero frame; it is reset on stop, so the next recording sizes it again
     * from the current row stride.
     */
    private ByteBuffer blackFrameBuffer;
    /**
     * One-shot request that is consumed either by setRemoveExistingFragments or by
     * switchEventsFragments.
     */
    private volatile boolean removeExistingFragments;
    /**
     * True when the lower-cased Build.MODEL is in BLOCKED_MODELS; on such devices handleFrame does
     * not write the very first frame of a recording.
     */
    private final boolean isProblematicDevice;
    private Bitmap simulatedFrameBitmap;
    private ByteBuffer simulatedFrameBuffer;
    /**
     * Stride info of the most recently handled frame; startNewFragment and writeBlackFrame read
     * it, so handleFrame sets it before calling either.
     */
    private FrameInfo frameInfo;
    /**
     * Direct int view and matching array that pass merged mask rectangles to
     * VideoUtilities.maskRects; ensureBufferCapacity grows both.
     */
    private IntBuffer rectBuffer;
    private int[] rectArray;
    /**
     * Capacity of the first non-null frame buffer, passed to FragmentWriter.initialize; it stays 0
     * until such a frame is handled.
     */
    private int frameBufferSize;
    /**
     * Start time saved when a fragment start was deferred for lack of an encoder;
     * setRemoveExistingFragments removes fragments older than it, and start and stop zero it.
     */
    private volatile long potentialRestartTimestamp;
    private final Object stateLock = new Object();
    private final Object lastFrameLock = new Object();
    private final Object pendingCallbacksLock = new Object();
    /**
     * Keyed by request, so adding the same request again replaces its callback instead of queueing
     * a second one.
     */
    private final HashMap<IssueReportingRequest, Runnable> pendingCallbacks = new HashMap<>();
    /**
     * While true, produceSimulatedFrame keeps feeding black frames every second; a real frame from
     * frameSink or a failed encoder.start clears it.
     */
    private boolean frameCaptureEnabled = true;
    /**
     * Forces a fragment rollover without waiting for a frame. startNewFragment posts it with a
     * delay of 1.1 × the fragment duration, and addPendingRequest posts it at once.
     */
    private final Runnable startNewFragmentRunnable = new Runnable() {
        @Override
        public void run() {
            ThreadAssert.verify();
            lock.lock();
            try {
                // While a skipped frame is waiting in a mode other than frame-rate skipping, the
                // rollover is re-posted to the back of the queue and retried until skipRunnable
                // has run and cleared skipScheduled.
                if (skipController.isSkipScheduled() && skipController.getSkipMode() != SkipMode.FramesFrequency) {
                    handler.removeCallbacks(startNewFragmentRunnable);
                    handler.post(startNewFragmentRunnable);
                    return;
                }

                if (!recording) {
                    return;
                }

                long timestamp = System.currentTimeMillis();
                // startNewFragment may move the time to the writer's adjusted clock, so the
                // returned value, not the wall-clock time, is used for the write.
                timestamp = startNewFragment(timestamp);

                if (JalvibexController.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Normal) {
                    // Repeats the writer's current input buffer as the new fragment's first frame;
                    // the writer takes microseconds, hence ms × 1000.
                    fragmentWriter.writeFrame(fragmentWriter.getInputBuffer(), timestamp * 1000);
                    JalvibexLog.b(TAG, "mStartNewFragmentRunnable executed with timestamp: " + timestamp);
                }
            } catch (Exception | OutOfMemoryError ex) {
                JalvibexLog.b(TAG, "mStartNewFragmentRunnable failed", ex);
            } finally {
                lock.unlock();
            }
        }
    };

    /**
     * Callback handed to every capture source created here; it routes frames into handleFrame and
     * display events to the listener.
     */
    private final FrameSink frameSink = new FrameSink() {
        @Override
        public void onFrameReady(ByteBuffer byteBuffer, FrameInfo frameInfo, FrameMetadata metadata, long timestamp, boolean isFirstFrame, int pixelStride, Size targetSize, Display d) throws IOException {
            // A real frame has arrived, so the simulated-frame loop in produceSimulatedFrame winds
            // down on its next run.
            frameCaptureEnabled = false;
            handleFrame(byteBuffer, frameInfo, metadata, timestamp, isFirstFrame, pixelStride, targetSize, d);
        }

        @Override
        public void onDisplayChange(Display d, boolean frameMissing) {
            listener.onDisplayChanged(d, frameMissing);
        }

        @Override
        public void onDisplayRemoved(Display d, boolean frameMissing) {
            // Reuses switchEventsFragments, with the frameMissing flag passed as its needsVideo
            // argument.
            switchEventsFragments(frameMissing);
        }
    };

    /**
     * Lower-case model names compared in the constructor against Build.MODEL.toLowerCase().
     */
    private static final ArrayList<String> BLOCKED_MODELS = new ArrayList<>(Collections.singletonList(
            "moto g play"
    ));


    @Override
    public void onNewFrame() {
        // Only counts a capture with DeviceInfoProvider; this overload carries no pixel data.
        DeviceInfoProvider.getInstance().onFrameCaptured();
    }

    @Override
    public void onNewFrame(ByteBuffer byteBuffer, int width, int height, int rowStride, long timestamp) {
        DeviceInfoProvider.getInstance().onFrameCaptured();

        // A null buffer still counts as a capture but is not forwarded to the encoder.
        if (byteBuffer != null) {
            encoder.onBufferFrame(byteBuffer, width, height, rowStride, timestamp);
        }
    }

    @Override
    public void onNewFrame(long timestamp, int width, int height, long len, boolean decode) {
        // A zero timestamp is treated as no recorded frame and is ignored.
        if (timestamp != 0) {
            encoder.onRecordedFrame(timestamp, width, height, len, decode);
        }
    }

    @Override
    public boolean isCaptureSupported() {
        // Requires encoder to exist, which happens only after prepare2 with a mode other than
        // None.
        return encoder.canRecord();
    }

    /**
     * Decides per frame whether it must be held back, either because privacy strategies are active
     * (Privacy) or because it comes sooner than the frame rate allows (FramesFrequency). The held
     * frame, or a black-frame flag, is kept in placeholderBuffer/isPlaceholder, and skipRunnable
     * later writes it at its own timestamp. Skip-frame Start/End events are emitted on each
     * privacy transition.
     */
    final class FrameSkipController {
        /**
         * Kept as a field because, while it is active, shouldSkipPrivacyFrame does not store the
         * incoming frame as a placeholder.
         */
        private final PrivacyStrategy defaultStrategy = new DefaultPrivacyStrategy();
        private final List<PrivacyStrategy> strategies = new ArrayList<>();
        /**
         * Strategies whose isActive returned true at the last check; releaseStrategies removes
         * them once they go inactive.
         */
        private final HashSet<PrivacyStrategy> activeStrategies = new HashSet<>();
        /**
         * Latest time skipRunnable is due. A new request reschedules only if it would fire later:
         * with 500 ms asked at t=1000 (due 1500), a 100 ms request at t=1050 (due 1150) leaves it
         * at 1500.
         */
        private long nextCheckTime;
        /**
         * Timestamp of the held frame, which skipRunnable uses as the write time.
         */
        private long timestamp;
        private final Object bufferLock = new Object();
        /**
         * True means skipRunnable writes a black frame instead of placeholderBuffer, because
         * masking covered the whole screen.
         */
        private boolean isPlaceholder;
        private ByteBuffer placeholderBuffer;
        /**
         * Holds whatever callers passed as the pixelStride argument, and is forwarded to
         * writeFrameAndStore with the held frame.
         */
        private int rotation = 0;
        /**
         * Time of the last frame let through by the frame-rate check or written by skipRunnable;
         * the next frame's gap is measured from it.
         */
        private long lastFrameTimestamp;
        private SkipMode skipMode;
        /**
         * True from scheduleSkipCheck until skipRunnable completes or reset runs; volatile because
         * startNewFragmentRunnable reads it through isSkipScheduled.
         */
        private volatile boolean skipScheduled;
        /**
         * Last privacy result; comparing against it limits events to transitions.
         */
        private volatile boolean skipActive;

        FrameSkipController() {
            strategies.add(new VideoViewStrategy());
            strategies.add(new FrameStrategy());
            strategies.add(new WebViewStrategy());
            strategies.add(new ScreenStrategy());
            strategies.add(new SurfaceViewStrategy());
            strategies.add(defaultStrategy);
            strategies.add(new DialogStrategy());
            strategies.add(new KeyboardStrategy());
            strategies.add(new SecureWindowStrategy());

            // Registers for activity lifecycle callbacks; only RESUMED and STOPPED lead to a
            // recheck.
            ActivityLifecycleTracker.getInstance().addListener(this, this::onActivityLifecycle);
        }

        /**
         * Polled 100 ms after each privacy hit to drop strategies that are no longer active.
         */
        private final Runnable skipCheckRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    releaseStrategies(false);
                } catch (Exception | OutOfMemoryError ex) {
                    JalvibexLog.b(TAG, "Failed to check strategies.", ex);
                }
            }
        };

        /**
         * Same release pass, but only strategies that ask to be rechecked on lifecycle events are
         * re-evaluated.
         */
        private final Runnable lifecycleRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    releaseStrategies(true);
                } catch (Exception | OutOfMemoryError ex) {
                    JalvibexLog.b(TAG, "Failed to handle activity lifecycle event.", ex);
                }
            }
        };

        /**
         * Writes the held frame, or a black frame, at the held timestamp, rolling the fragment
         * first if needed, and then leaves skip mode.
         */
        private final Runnable skipRunnable = new Runnable() {
            @Override
            public void run() {
                ThreadAssert.verify();

                lock.lock();
                try {
                    try {
                        if (!recording) {
                            return;
                        }

                        RecordingSettings settings = JalvibexController.getInstance().getSettings();
                        // Same rollover rule as handleFrame, applied to the held timestamp: with a
                        // 10 s fragment started at 5000, a frame held at 15000 gives 10000 >=
                        // 10000, so a new fragment starts.
                        if (isFragmentNotStarted() || timestamp - fragmentStartTime >= settings.getFragmentDurationSec() * 1000L) {
                            timestamp = startNewFragment(timestamp);
                        }

                        if (JalvibexController.getInstance().getDiskMemoryLevel() == DiskMemoryLevel.Normal) {
                            if (isPlaceholder) {
                                // The third argument reports whether no fragment is open at this
                                // point, which decides whether the black-frame timestamp is sent
                                // to the controller.
                                writeBlackFrame(timestamp, true, isFragmentNotStarted());
                            } else {
                                // bufferLock stops storePlaceholder from overwriting the held copy
                                // while it is being written.
                                synchronized (bufferLock) {
                                    writeFrameAndStore(timestamp, placeholderBuffer, frameInfo, rotation);
                                }

                                // The frame-rate gap for following frames is measured from this
                                // write.
                                lastFrameTimestamp = timestamp;
                            }

                            JalvibexLog.b(TAG, "mEncoderSkippedFrameRunnable executed with timestamp: "
                                    + timestamp + "; isPlaceholder: " + isPlaceholder);
                        }
                    } finally {
                        lock.unlock();
                    }

                    // Only reached when the skipped frame was handled without errors
                    skipScheduled = false;

                    // A privacy skip ends here: an End event is recorded and the 100 ms strategy
                    // polling is cancelled.
                    if (skipMode == SkipMode.Privacy) {
                        JalvibexController.getInstance().getFragmentRegistry().addSkipFrameEvent(new SkipFrameEvent(timestamp, SkipFrameEvent.Type.End));

                        handler.removeCallbacks(skipCheckRunnable);
                    }

                    // Cleared so the next skipped frame can enter either mode.
                    skipMode = null;
                } catch (Exception | OutOfMemoryError ex) {
                    JalvibexLog.b(TAG, "mEncoderSkippedFrameRunnable failed", ex);
                }
            }
        };

        /**
         * Evaluates every privacy strategy for the frame and returns true when the caller must not
         * write it. For video, it also masks and stores the frame as a placeholder (unless the
         * default strategy is active), records a Start or End event on change, and keeps polling
         * every 100 ms while the result is true.
         */
        boolean shouldSkipPrivacyFrame(FrameInfo inputFrameInfo, ByteBuffer srcBuffer,
                                       boolean forceRecheck, long timestamp, int pixelStride,
                                       boolean isFirstFrame, CaptureType type, Size targetSize) {
            JalvibexController controller = JalvibexController.getInstance();
            boolean result = checkStrategies(
                    controller.getCaptureState(),
                    forceRecheck,
                    isFirstFrame,
                    type,
                    timestamp);

            // Screenshots need only the yes/no answer, so no placeholder, events or polling are
            // set up, though activeStrategies is still updated.
            if (type == CaptureType.SingleFrame) {
                return result;
            }

            if (result) {
                // If there are active strategies and skip check delayed runnable is already scheduled
                // we should cancel it and immediately encode privacy frame.
                if (skipMode == SkipMode.FramesFrequency && skipScheduled) {
                    // Flushes a pending frame-rate skip immediately, so the frame it held is
                    // written before privacy mode takes over.
                    handler.removeCallbacks(skipRunnable);
                    handler.post(skipRunnable);
                }

                skipMode = SkipMode.Privacy;

                // We need to do following actions only when DefaultStrategy was not added to activeStrategies map
                if (!activeStrategies.contains(defaultStrategy)) {
                    encodeSkippedFrame(inputFrameInfo, srcBuffer, timestamp, pixelStride, targetSize);
                }
            } else {
                // With no strategy active, the frame still goes through privacy masking and a copy
                // is kept as the placeholder.
                encodeSkippedFrame(inputFrameInfo, srcBuffer, timestamp, pixelStride, targetSize);
            }

            // For results false, true, true, false, a Start event is recorded at the second frame
            // and an End at the fourth, and nothing at the others.
            if (skipActive != result) {
                SkipFrameEvent.Type triggeredType = (result ? SkipFrameEvent.Type.Start : SkipFrameEvent.Type.End);

                SkipFrameEvent event = new SkipFrameEvent(timestamp, triggeredType);
                controller.getFragmentRegistry().addSkipFrameEvent(event);
            }

            if (result) {
                // Might have to remove previous callback
                handler.removeCallbacks(skipCheckRunnable);

                // Check strategies with 100ms delay if result is true
                handler.postDelayed(skipCheckRunnable, 100);
            }

            skipActive = result;

            return result;
        }

        /**
         * Returns true when the frame arrives sooner than the frame-rate interval. For example, if
         * the interval is 100 ms and the last frame was at 1000, a frame at 1050 is held and
         * skipRunnable is scheduled in 100 ms, while a frame at 1100 passes and becomes the new
         * reference.
         */
        boolean shouldSkipFrequencyFrame(long timestamp, ByteBuffer buffer, boolean firstFrame, int rotation) {
            RecordingSettings settings = JalvibexController.getInstance().getSettings();
            long minFrameDuration = FrameRate.getFrameDurationMs(settings.getFrameRate(), 100L);

            // A first frame always passes and resets the reference time.
            if (firstFrame || ((timestamp - lastFrameTimestamp) >= minFrameDuration)) {
                lastFrameTimestamp = timestamp;

                return false;
            }

            // Only the first skipped frame in a run is stored and scheduled; later frames inside
            // the same window are dropped until skipRunnable clears skipMode.
            if (skipMode != SkipMode.FramesFrequency) {
                this.timestamp = timestamp;
                this.storePlaceholder(buffer, rotation);

                scheduleSkipCheck(minFrameDuration);

                skipMode = SkipMode.FramesFrequency;
            }

            return true;
        }

        /**
         * Cancels pending skip runnables and forgets active strategies, and closes an open privacy
         * skip with an End event at the current time. The placeholder contents and nextCheckTime
         * are kept.
         */
        void reset() {
            if (skipScheduled) {
                handler.removeCallbacks(skipRunnable);
                handler.removeCallbacks(skipCheckRunnable);

                skipScheduled = false;
            }

            activeStrategies.clear();

            if (skipActive) {
                skipActive = false;
                JalvibexController.getInstance().getFragmentRegistry().addSkipFrameEvent(new SkipFrameEvent(System.currentTimeMillis(), SkipFrameEvent.Type.End));
            }

            skipMode = null;
        }

        /**
         * Evaluates every strategy with no early exit, so activeStrategies reflects all of them.
         * FrameStrategy is left out for single-frame captures.
         */
        private boolean checkStrategies(CaptureState state, boolean forceRecheck,
                                        boolean firstFrame, CaptureType type, long timestamp) {
            boolean result = false;
            for (PrivacyStrategy strategy : strategies) {
                if (type != CaptureType.SingleFrame || !(strategy instanceof FrameStrategy)) {
                    if (strategy.isActive(state, JalvibexController.getInstance().getScreenState(), firstFrame, forceRecheck, timestamp)) {
                        activeStrategies.add(strategy);
                        result = true;
                    } else {
                        activeStrategies.remove(strategy);
                    }
                }
            }

            return result;
        }

        /**
         * Masks the frame; when the whole screen is private, only the black-frame flag is set and
         * no pixels are copied.
         */
        private void encodeSkippedFrame(FrameInfo frameInfo, ByteBuffer srcBuffer,
                                        long timestamp, int pixelStride, Size targetSize) {
            this.timestamp = timestamp;

            PrivacyScope scope = applyPrivacyRects(srcBuffer,
                    frameInfo.getRowStride(), frameInfo.getPixelStride(), timestamp, pixelStride, CaptureType.Video,
                    targetSize);
            if (scope != PrivacyScope.WholeScreen) {
                this.storePlaceholder(srcBuffer, pixelStride);
            } else {
                this.isPlaceholder = true;
                this.rotation = pixelStride;
            }
        }

        /**
         * The copy buffer is allocated once from the first source capacity. A later, larger source
         * makes put throw BufferOverflowException, so frames are expected to keep one size.
         */
        private void storePlaceholder(ByteBuffer srcBuffer, int pixelStride) {
            synchronized (bufferLock) {
                this.isPlaceholder = false;
                this.rotation = pixelStride;
                if (this.placeholderBuffer == null) {
                    this.placeholderBuffer = ByteBuffer.allocateDirect(srcBuffer.capacity());
                }

                // Both buffers are rewound so the copy always spans the whole frame from position
                // 0, regardless of earlier reads.
                srcBuffer.rewind();
                this.placeholderBuffer.rewind();
                this.placeholderBuffer.put(srcBuffer);
            }
        }

        /**
         * Posts skipRunnable after skipFrameDuration ms and marks a skip as pending.
         */
        private void scheduleSkipCheck(long skipFrameDuration) {
            long newCheckTime = System.currentTimeMillis() + skipFrameDuration;
            if (newCheckTime > nextCheckTime) {
                nextCheckTime = newCheckTime;

                handler.removeCallbacks(skipRunnable);
                handler.postDelayed(skipRunnable, skipFrameDuration);
                skipScheduled = true;
            }
        }

        /**
         * Drops strategies whose isActive is now false; lifecycle passes keep those that do not
         * recheck on lifecycle. When this pass empties the set, skipRunnable is scheduled in 100
         * ms to write the held frame and end privacy mode.
         */
        private void releaseStrategies(boolean handleLifecycleEvent) {
            // Nothing was active, so nothing is scheduled; this also stops the 100 ms polling from
            // scheduling repeatedly.
            if (activeStrategies.isEmpty()) {
                return;
            }

            JalvibexController controller = JalvibexController.getInstance();
            for (Iterator<PrivacyStrategy> iterator = activeStrategies.iterator(); iterator.hasNext(); ) {
                PrivacyStrategy strategy = iterator.next();

                // On lifecycle events only strategies that depend on them are re-checked
                if ((handleLifecycleEvent && !strategy.shouldRecheckOnLifecycle()) ||
                        strategy.isActive(controller.getCaptureState(), controller.getScreenState(), false, false, System.currentTimeMillis())) {
                    continue;
                }

                iterator.remove();
            }

            if (activeStrategies.isEmpty()) {
                scheduleSkipCheck(100);
            }
        }

        private void onActivityLifecycle(@NonNull ActivityLifecycleTracker.LifecycleState state,
                                         @NonNull Activity activity, @Nullable Bundle bundle) {
            switch (state) {
                case RESUMED:
                case STOPPED:
                    // Posted rather than run directly, so strategy state is touched only on the
                    // handler thread.
                    handler.post(lifecycleRunnable);
                    break;
            }
        }

        public SkipMode getSkipMode() {
            return skipMode;
        }

        public boolean isSkipScheduled() {
            return skipScheduled;
        }
    }

    /**
     * Builds a video-sized bitmap from the last written frame, under lastFrameLock so the frame is
     * not swapped during the conversion; returns null when none is stored.
     */
    @Nullable
    private Bitmap getLastFrame2() {
        synchronized (lastFrameLock) {
            FrameBuffer frameBuffer = lastFrame;
            if (frameBuffer != null) {
                return createFrameBitmap(frameBuffer, true);
            }
        }

        return null;
    }

    private boolean isV2Encoding() {
        return encoder != null && encoder.isFinished() && encoder.getVideoMode() == InternalVideoMode.V2;
    }

    /**
     * For encoders other than finished V2, only UnsupportedDevice disables video; for V2, any
     * reason that is not the initial one disables it.
     */
    private boolean isVideoDisabled() {
        NoVideoReason withOutVideoReason = JalvibexController.getInstance().getNoVideoReason();
        return !isV2Encoding() ? withOutVideoReason == NoVideoReason.UnsupportedDevice :
                !withOutVideoReason.isInitial();
    }

    /**
     * Notifies the listener only on an actual change, so repeated calls with the same value are
     * silent.
     */
    private void setRecording(boolean savedFragments) {
        if (recording != savedFragments) {
            recording = savedFragments;

            listener.onRecordingStateChanged(display, savedFragments);
        }
    }

    private void triggerSimulatedFrame() {
        produceSimulatedFrame(0);
    }

    private void clearLastFrame() {
        setLastFrameBuffer((FrameBuffer) null);
    }

    long getFragmentStartTime() {
        return fragmentStartTime;
    }

    PersistentCompositeVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void maybeProduceSimulatedFrame(long timestamp) {
        if (frameCaptureEnabled) {
            produceSimulatedFrame(timestamp);
        }
    }

    public boolean isStarted() {
        synchronized (stateLock) {
            return fragmentsActive;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Starts encoding at once when an encoder exists; otherwise it remembers the timestamp for
     * setRemoveExistingFragments and starts the video-info timer.
     */
    private void deferFragmentStart(long timestamp) {
        ThreadAssert.verify();

        lock.lock();
        try {
            boolean hasEncoding = tryStartEncoding(timestamp);

            if (!hasEncoding) {
                potentialRestartTimestamp = timestamp;

                fragmentTimer.start();
            }
        } finally {
            lock.unlock();
        }
    }

    void setFragmentStartTime(long fragmentStartTime) {
        this.fragmentStartTime = fragmentStartTime;
    }

    /**
     * If a deferred start time is known, the current generation's fragments up to one ms before it
     * are removed at once and the request is consumed. Otherwise the flag waits for
     * switchEventsFragments.
     */
    public void setRemoveExistingFragments(boolean removeExistingFragments) {
        this.removeExistingFragments = removeExistingFragments;

        if (this.removeExistingFragments && potentialRestartTimestamp != 0) {
            FragmentGenerationManager mgr = JalvibexController.getInstance().getGenerationManager();
            JalvibexLog.b(TAG, "Start to remove existing fragments in current generation " + mgr.getCurrentGeneration() + "; mTimestampOfPotentialAppRestart: " + potentialRestartTimestamp);
            mgr.removeFragments(JalvibexController.getInstance().getSettings().getGenerationId(), potentialRestartTimestamp - 1, true);

            potentialRestartTimestamp = 0;
            this.removeExistingFragments = false;
        }
    }

    boolean isFragmentNotStarted() {
        return fragmentStartTime == -1;
    }

    /**
     * Finds the current fragment by the writer's output path, or lastFilePath when there is no
     * writer, and stores the new duration back with put. Returns null if no path or no item is
     * found.
     */
    private VideoInfoItem updateVideoInfoDuration(long newDuration) {
        String videoPath = fragmentWriter == null ? null : fragmentWriter.getOutputPath();
        if (videoPath == null) {
            videoPath = lastFilePath;
        }

        if (videoPath != null) {
            VideoInfoItem videoInfoItem = videoInfo.get(videoPath);
            if (videoInfoItem != null) {
                videoInfoItem.DurationMs = newDuration;
                videoInfo.put(videoPath, videoInfoItem);

                return videoInfoItem;
            } else {
                JalvibexLog.c(TAG, "Didn't find VideoInfoItem for path [" + videoPath + "] in updateVideoInfoItem() method. durationMs = " + newDuration);
            }
        }

        return null;
    }

    public int getDisplayId() {
        return display != null ? display.getDisplayId() : Display.DEFAULT_DISPLAY;
    }

    /**
     * Tear-down order: finish the encoder, stop the writer to get the final time, store the last
     * fragment's duration, add a synthetic End event and the end time, flush pending callbacks,
     * then reset all state.
     */
    private void stopRecordingInternal(long timestamp, boolean frameMissing) {
        ThreadAssert.verify();

        FragmentWriter currentFragmentWriter = fragmentWriter;

        lock.lock();
        try {
            if (encoder != null) {
                encoder.finish(timestamp, frameMissing);
                encoder.reset();
            }

            JalvibexController controller = JalvibexController.getInstance();
            if (fragmentWriter != null) {
                long currentTime = System.currentTimeMillis();

                // The writer's stop takes microseconds relative to the recording start time. When
                // video is disabled, the absolute stop time in microseconds is used instead, so
                // dividing by 1000 gives back the stop time.
                long newTimestamp = isVideoDisabled() ? timestamp * 1000 : currentFragmentWriter.stop(1000 * (timestamp - controller.getSettings().getStartTime(TimeUnit.MILLISECONDS)));

                updateVideoInfoDuration((newTimestamp / 1000) - fragmentStartTime);

                // The synthetic End event closes any skip range that was still open when recording
                // stopped.
                controller.getFragmentRegistry().addSkipFrameEvent(new SkipFrameEvent(currentTime, SkipFrameEvent.Type.End).withIsSynthetic(true));
                controller.getFragmentRegistry().setEndTime(currentTime);

                fragmentWriter = null;
            }

            // Callbacks still pending get the final video info, since no further fragment will
            // start to flush them.
            flushPendingCallbacks(videoInfo);

            lastFilePath = null;

            // Recreate blackFrameBuffer
            blackFrameBuffer = null;

            fragmentTimer.stop();

            // Cancels held frames and privacy polling so nothing is written after stop.
            skipController.reset();

            // Without this, the timer could reopen a fragment after stop.
            handler.removeCallbacks(startNewFragmentRunnable);

            setRecording(false);

            synchronized (stateLock) {
                fragmentsActive = false;
            }

            fragmentStartTime = -1;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets recording before producing the first simulated frame, because produceSimulatedFrame and
     * handleFrame check it. Returns true whenever an encoder exists, even if encoder.start fails;
     * in that case simulated frames stop on their next run.
     */
    private boolean tryStartEncoding(long timestamp) {
        if (encoder != null) {
            setRecording(true);

            frameCaptureEnabled = true;

            maybeProduceSimulatedFrame(timestamp);

            if (!encoder.start(timestamp)) {
                frameCaptureEnabled = false;
            }
            return true;
        }

        return false;
    }

    static ScreenCapture create(RecordingListener listener, Display display, Handler handler) {
        return new ScreenCapture(listener, display, handler);
    }

    private ScreenCapture(@NonNull RecordingListener listener, @NonNull Display display, @NonNull Handler handler) {
        this.listener = listener;
        this.display = display;
        this.handler = handler;
        skipController = new FrameSkipController();
        fragmentTimer = new VideoInfoUpdater(this);
        lock = LockFactory.create();
        String model = Build.MODEL;
        // Build.MODEL is lower-cased to match the lower-case entries of BLOCKED_MODELS.
        isProblematicDevice = model != null && BLOCKED_MODELS.contains(model.toLowerCase());
    }

    /**
     * Copies the raw rows into a bitmap whose width includes row padding, then crops away the
     * padding. For example, rowStride 4352 with 4 bytes per pixel and width 1080 gives 4352 − 4320
     * = 32 bytes, that is 8 padding pixels: the bitmap is 1088 wide and is cropped back to 1080.
     */
    private Bitmap createFrameBitmap(@Nullable FrameBuffer frameBuffer, boolean isVideo) {
        if (frameBuffer == null) {
            return null;
        }

        Size resultSize;

        if (isVideo) {
            resultSize = DeviceInfoProvider.getInstance().getCaptureSize(CaptureType.Video);
        } else {
            resultSize = DeviceInfoProvider.getInstance().getCaptureSize(CaptureType.SingleFrame);
        }

        DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance();

        try {
            // A rotation value of 2 means the frame's padding lies above and below the image; any
            // other value means left and right, matching computeRect.
            int pixelStride = frameBuffer.rotation;

            Bitmap bitmap;
            int verticalPadding = deviceInfoProvider.getPadding(isVideo ? CaptureType.Video : CaptureType.SingleFrame);
            int horizontalPadding = frameBuffer.rowStride - (frameBuffer.pixelStride * resultSize.getWidth());
            int horizontalPaddinginPixels = horizontalPadding / frameBuffer.pixelStride;

            bitmap = Bitmap.createBitmap(resultSize.getWidth() + horizontalPaddinginPixels,
                    resultSize.getHeight(),
                    frameBuffer.pixelStride == 4 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

            frameBuffer.buffer.rewind();
            bitmap.copyPixelsFromBuffer(frameBuffer.buffer);

            // Crops padding from both edges. With rotation 2 and padding 20, a 1920-row bitmap
            // keeps rows 20 to 1899; otherwise, columns are trimmed from both sides and the row
            // padding is removed as well.
            if (verticalPadding > 0) {
                Bitmap old = bitmap;
                bitmap = pixelStride == 2 ?
                        Bitmap.createBitmap(bitmap, 0, verticalPadding, resultSize.getWidth(), bitmap.getHeight() - verticalPadding * 2) :
                        Bitmap.createBitmap(bitmap, verticalPadding, 0, bitmap.getWidth() - verticalPadding * 2 - horizontalPaddinginPixels, bitmap.getHeight());
                old.recycle();
            } else if (horizontalPadding > 0) {
                Bitmap old = bitmap;
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, resultSize.getWidth(), resultSize.getHeight());
                old.recycle();
            }

            return bitmap;
        } catch (Throwable e) {
            int rowStride = -1;
            if (lastFrame != null) {
                rowStride = lastFrame.rowStride;
            }

            JalvibexLog.b(TAG, StringUtils.formatWithDefaultLocale("getLastFrame() failed for frame side {0}; mLastFrameBufferInfo.RowStride {1}", resultSize.getWidth(), rowStride), e);
        }

        return null;
    }

    /**
     * Runs on the handler under the lock; it checks the stored fragments against whether the new
     * mode has video.
     */
    private void prepareForMode(InternalVideoMode mode) {
        ThreadAssert.verify();

        lock.lock();
        try {
            boolean needsVideo = mode.hasVideo();
            switchEventsFragments(needsVideo);
        } catch (Exception e) {
            JalvibexLog.b(TAG, "prepare() failed", e);
        } finally {
            lock.unlock();
        }
    }

    private void prepareVideo(InternalVideoMode mode) {
        prepareForMode(mode);
    }

    private void scheduleFragmentStart(long start) {
        deferFragmentStart(start);
    }

    /**
     * A zero timestamp means now. Stop runs on the handler through runAndWait, and the recording
     * flag is cleared in finally even if that wait throws.
     */
    public void stop(long timestamp, boolean frameMissing) {
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }

        potentialRestartTimestamp = 0;

        JalvibexLog.a(TAG, "ScreenCapture.stop() method called", true);

        final long stopTimestamp = timestamp;
        try {
            HandlerUtils.runAndWait(handler, () -> endFragment(stopTimestamp, frameMissing), 500);
        } finally {
            setRecording(false);
        }
    }

    /**
     * The argument is a count of ints (four per rectangle), and each int is 4 bytes. With 3
     * rectangles, 12 ints make 48 bytes, and 96 bytes (24 ints) are allocated along with int[24].
     * Both only grow when the int view is too small.
     */
    private void ensureBufferCapacity(int rectangleCount) {
        final int bitsInFourBytes = 32;
        final int bitsInByte = 8;
        int intBufSize = (rectangleCount);
        int byteBufSize = intBufSize * bitsInFourBytes / bitsInByte;

        if (rectBuffer == null || rectBuffer.capacity() < rectangleCount) {
            rectBuffer = ByteBuffer.allocateDirect(byteBufSize * 2).order(ByteOrder.nativeOrder()).asIntBuffer();

            rectArray = new int[intBufSize * 2];
        }
    }

    /**
     * fragmentsActive is true only after a privacy black frame and false after a real frame;
     * isStarted reports it. A null timestamp is passed to the controller for every frame except
     * the first.
     */
    private void setFragmentsActive(boolean active, Long timestamp) {
        synchronized (stateLock) {
            this.fragmentsActive = active;
        }

        JalvibexController.getInstance().setBlackFrameTimestamp(timestamp);
    }

    /**
     * Stores the info and drops the last frame. It runs the fragment compatibility check on the
     * handler, then creates the capture source once for any mode other than None.
     */
    public void prepare2(@NonNull PersistentCompositeVideoInfo videoInfo, @NonNull InternalVideoMode videoMode) {
        this.videoInfo = videoInfo;

        clearLastFrame();

        HandlerUtils.runAndWait(handler, () -> prepareVideo(videoMode), 500);

        if (videoMode != InternalVideoMode.None) {
            if (encoder == null) {
                encoder = CaptureSourceFactory.createSource(videoMode, frameSink, handler, this, display);
            }
        }
    }

    public void start(long timestamp, PersistentCompositeVideoInfo videoInfo, InternalVideoMode videoMode) {
        JalvibexLog.a(TAG, "ScreenCapture.start() method called", true);

        // A start without prepare still creates the encoder, by running prepare2 here.
        if (videoMode != InternalVideoMode.None) {
            if (encoder == null) {
                JalvibexLog.a(TAG, "ScreenCapture.start() method called without prepare() being called prior", true);

                prepare2(videoInfo, videoMode);
            }
        }

        potentialRestartTimestamp = 0;

        this.videoInfo = videoInfo;

        // The fragment start runs on the handler, like every other writer access.
        HandlerUtils.runAndWait(handler, () -> scheduleFragmentStart(timestamp), 500);

        // Reports the display with frameMissing false once recording has been started.
        listener.onDisplayChanged(display, false);
    }

    private void endFragment(long timestamp, boolean frameMissing) {
        stopRecordingInternal(timestamp, frameMissing);
    }

    /**
     * Compares the first stored fragment, in set order, with the requested mode and current
     * orientation. If HasVideo differs, the orientations are not mixed-compatible, or removal was
     * requested, it removes the current generation's fragments up to one ms before now. The
     * removal flag is cleared in every case.
     */
    private void switchEventsFragments(boolean needsVideo) {
        JalvibexController controller = JalvibexController.getInstance();
        OrientationInfo currentOrientation = controller.getSettings().getOrientation();
        final Set<Map.Entry<String, VideoInfoItem>> entrySet = videoInfo.getEntries();
        VideoInfoItem videoInfoItem;

        if (!entrySet.isEmpty()) {
            final Map.Entry<String, VideoInfoItem>[] timeDeltas = entrySet.toArray(new Map.Entry[0]);
            videoInfoItem = timeDeltas[0].getValue();

            if (videoInfoItem.HasVideo != needsVideo ||
                    !DisplayMatchUtils.isMixedCompatible(videoInfoItem.Orientation, currentOrientation) || removeExistingFragments) {
                FragmentGenerationManager mgr = controller.getGenerationManager();
                JalvibexLog.b(TAG, "Start to remove existing fragments in current generation " + mgr.getCurrentGeneration() + "; mRemoveExistingFragments: " + removeExistingFragments + "; HasVideo differs: " + (videoInfoItem.HasVideo != needsVideo));
                mgr.removeFragments(controller.getSettings().getGenerationId(), System.currentTimeMillis() - 1, true);
            }
        }

        removeExistingFragments = false;
    }

    /**
     * Rolls over to a new fragment. It closes the previous fragment's duration, creates the writer
     * on the first call or moves the time onto the writer's clock later, registers and records the
     * new file, and re-arms the rollover timer. Returns the start time actually used.
     */
    private long startNewFragment(long timestamp) throws IOException {
        JalvibexController controller = JalvibexController.getInstance();
        RecordingSettings settings = controller.getSettings();
        FragmentRegistry registry = controller.getFragmentRegistry();

        boolean isFirst = fragmentWriter == null;
        long currentTime = timestamp;

        if (!isFirst) {
            // The previous fragment's duration runs from its start up to this new start.
            updateVideoInfoDuration(timestamp - fragmentStartTime);

            controller.setFirstFragment(false);
        }

        if (fragmentWriter == null) {
            fragmentWriter = new FragmentWriter();

            // The encoder is initialized only when video is enabled; if initialization fails,
            // EncoderFailure is recorded as the NoVideoReason.
            if (!isVideoDisabled() &&
                    !fragmentWriter.initialize(
                            settings,
                            frameInfo.getRowStride(),
                            frameBufferSize,
                            frameInfo.getPixelStride(),
                            controller.getEncoderConfig())) {
                controller.setNoVideoReason(NoVideoReason.EncoderFailure);

                JalvibexLog.a(TAG, "initializeEncoder(): NoVideoReason.EncoderFailure", true);
            }
        } else if (!isVideoDisabled()) {
            // Converts to microseconds relative to the recording start; the writer's adjusted
            // value, divided by 1000, becomes the new fragment's time in ms.
            long newTimestampUs = 1000 * (timestamp - settings.getStartTime(TimeUnit.MILLISECONDS));
            currentTime = fragmentWriter.adjustTimestamp(newTimestampUs) / 1000;
        }

        controller.getGenerationManager().prepareGeneration(settings.getGenerationId());
        String filename = controller.getGenerationManager().getFragmentPath(currentTime, settings.getGenerationId());

        setOutputPath(filename);

        registry.addFragment(filename, currentTime, isFirst);

        // Flushed before the new item is added, so pending requests receive info up to the
        // previous fragment.
        flushPendingCallbacks(new CompositeVideoInfo(videoInfo));
        VideoInfoItem item = new VideoInfoItem(currentTime, true, settings.getOrientation(), controller.getDiskMemoryLevel());
        videoInfo.put(filename, item);

        if (videoInfo.getPixelStride() != frameInfo.getPixelStride()) {
            videoInfo.setPixelStride(frameInfo.getPixelStride());
        }

        fragmentStartTime = currentTime;

        handler.removeCallbacks(startNewFragmentRunnable);
        // Fires at 1.1 × the fragment duration, for example 11000 ms for 10 s fragments. Frames
        // normally roll over at 10 s, and every rollover re-arms this timer, so it fires only when
        // no frame arrived in time.
        handler.postDelayed(startNewFragmentRunnable, Math.round((settings.getFragmentDurationSec() * 1000L) * 1.1));

        return currentTime;
    }

    /**
     * With video disabled, only the path is kept and the folders are created so events can still
     * be written there; otherwise the writer opens the file itself.
     */
    private void setOutputPath(final String filename) throws IOException {
        if (isVideoDisabled()) {
            lastFilePath = filename;

            // If we're not going to be able to write we should at least create folder to write
            // everything there (like events) manually
            if (!FastFileUtils.createFile(new File(filename), true)) {
                JalvibexLog.b(TAG, "Failed to create folders for Media muxer: [" + filename + "]", null);
            }
        } else {
            lastFilePath = null;

            fragmentWriter.open(filename);
        }
    }

    /**
     * Sized as rowStride × the configured video height; for example, 4352 × 1920 = 8,355,840 zero
     * bytes. The put leaves the position at the end, so callers rewind before writing.
     */
    private ByteBuffer getBlackFrameBuffer(int rowStride) {
        if (blackFrameBuffer == null) {
            int frameBufferSize = rowStride * JalvibexController.getInstance().getSettings().getVideoSize().getHeight();

            blackFrameBuffer = ByteBuffer.allocateDirect(frameBufferSize);
            final byte[] buffer = new byte[frameBufferSize];
            blackFrameBuffer.put(buffer);
        }

        return blackFrameBuffer;
    }

    /**
     * Fetches privacy regions for the last 150 ms and converts each to frame pixels, dropping
     * empty ones. It merges them, packs them into rectBuffer and masks the buffer. A null result
     * from maskRects is reported as WholeScreen, so callers write black.
     */
    private PrivacyScope applyPrivacyRects(ByteBuffer buffer, int rowStride,
                                           int pixelStride, long timestamp,
                                           int frameOrientation, CaptureType type,
                                           Size targetSize) {
        JalvibexController controller = JalvibexController.getInstance();
        CaptureState privacyManager = controller.getCaptureState();
        PrivacyRegions result;

        result = privacyManager.getPrivacyRegions(timestamp - 150L,
                timestamp,
                frameOrientation,
                !isV2Encoding(),
                targetSize);

        // Whole-screen privacy needs no per-rectangle masking, and an empty region list needs none
        // at all.
        if (result.scope == PrivacyScope.WholeScreen || ListUtils.isNullOrEmpty(result.regions)) {
            return result.scope;
        }

        dirtyRects.clear();

        for (PrivacyRegion region : result.regions) {
            Rect rectDirty = new Rect();
            computeRect(
                    region,
                    rectDirty,
                    frameOrientation,
                    type,
                    targetSize);
            if (RectUtils.isEmpty(rectDirty)) {
                continue;
            }

            dirtyRects.add(rectDirty);
        }

        if (!dirtyRects.isEmpty()) {
            List<Rect> rectsToEncode = RectUtils.merge(dirtyRects);

            ensureBufferCapacity(rectsToEncode.size() * 4);

            // Each rectangle is packed as left, right, top, bottom, in that order.
            for (int i = 0, index = 0; i < rectsToEncode.size(); i++) {
                Rect rect = rectsToEncode.get(i);
                rectArray[index++] = rect.left;
                rectArray[index++] = rect.right;
                rectArray[index++] = rect.top;
                rectArray[index++] = rect.bottom;
            }

            rectBuffer.rewind();
            rectBuffer.put(rectArray);

            ByteBuffer result2 = VideoUtilities.maskRects(buffer, buffer.capacity(), rectBuffer, rectsToEncode.size(), rowStride, pixelStride);

            return result2 != null ? result.scope : PrivacyScope.WholeScreen;
        }

        return result.scope;
    }

    /**
     * Maps a privacy region from screen space into frame pixels. A region starting past the target
     * size becomes an empty rect. Right and bottom are clamped to the target and the optional max
     * values; top is moved up by topOffset but not above minTop − topOffset; left is raised to
     * minLeft unless ignoreMinLeft is set. The result is then scaled down and shifted by the
     * padding.
     */
    private void computeRect(PrivacyRegion r, Rect rect,
                             int frameOrientation, CaptureType type, Size targetSize) {
        DeviceInfoProvider dip = DeviceInfoProvider.getInstance();
        if (r.bounds.left > targetSize.getWidth() || r.bounds.top > targetSize.getHeight()) {
            rect.set(0, 0, 0, 0);
            return;
        }

        float downsampleFactor = dip.getScaleFactor(type);

        int top;
        int shiftRight;
        int shiftTop;
        int rectHeight;

        int bottomClamp = Math.min(targetSize.getHeight(), r.bounds.bottom);
        if (r.maxBottom != null) {
            bottomClamp = Math.min(bottomClamp, r.maxBottom);
        }

        int rightClamp = Math.min(targetSize.getWidth(), r.bounds.right);
        if (r.maxRight != null) {
            rightClamp = Math.min(rightClamp, r.maxRight);
        }

        shiftTop = 0;
        shiftRight = 0;
        if (r.topOffset != null) {
            shiftTop = r.topOffset;
            // The same offset is also subtracted from minTop.
            shiftRight = shiftTop;
        }

        top = r.bounds.top - shiftTop;
        if (r.minTop != null) {
            top = Math.max(r.minTop - shiftRight, top);
        }

        int left = r.bounds.left;

        if (r.minLeft != null && !r.ignoreMinLeft) {
            left = Math.max(r.minLeft, r.bounds.left);
        }

        // With orientation 2 the padding is added to top and bottom; otherwise to left and right.
        // Example with orientation 2, factor 2 and padding 10: left 100, right 500, top 200,
        // bottom 400 become 50, 250, 110, 210.
        if (frameOrientation == 2) {
            rectHeight = dip.getPadding(type);
            rect.left = Math.round(left / downsampleFactor);
            rect.right = Math.round(rightClamp / downsampleFactor);
            rect.top = Math.round(top / downsampleFactor) + rectHeight;
            rect.bottom = Math.round(bottomClamp / downsampleFactor) + rectHeight;
        } else {
            rectHeight = dip.getPadding(type);
            rect.left = Math.round(left / downsampleFactor) + rectHeight;
            rect.right = Math.round(rightClamp / downsampleFactor) + rectHeight;
            rect.top = Math.round(top / downsampleFactor);
            rect.bottom = Math.round(bottomClamp / downsampleFactor);
        }
    }

    /**
     * Wraps the writer's input buffer rather than the buffer passed to writeFrameAndStore.
     */
    private void storeLastFrame(FrameInfo frameInfo, int pixelStride) {
        setLastFrameBuffer(new FrameBuffer(fragmentWriter.getInputBuffer(), frameInfo, pixelStride));
    }

    private void setLastFrameBuffer(FrameBuffer lastFrame) {
        synchronized (lastFrameLock) {
            this.lastFrame = lastFrame;
        }
    }

    /**
     * Clears the last frame so a later screenshot does not reuse a frame from before the
     * black-out.
     */
    private void writeBlackFrame(long timestamp, boolean privacy, boolean isFirst) {
        setFragmentsActive(privacy, isFirst ? timestamp : null);

        ByteBuffer blackBuffer = getBlackFrameBuffer(frameInfo.getRowStride());
        blackBuffer.rewind();
        fragmentWriter.writeFrame(blackBuffer, timestamp * 1000);
        clearLastFrame();
    }

    private void writeFrameAndStore(long timestamp, ByteBuffer buffer,
                                    FrameInfo frameInfo, int pixelStride) {
        setFragmentsActive(false, null);

        fragmentWriter.writeFrame(buffer, timestamp * 1000);

        storeLastFrame(frameInfo, pixelStride);
    }

    /**
     * A restart forces an immediate rollover, and that rollover flushes the callback through
     * startNewFragment.
     */
    public void addPendingRequest(@NonNull IssueReportingRequest request,
                                  boolean restartReporting, @NonNull Runnable callback) {
        synchronized (pendingCallbacksLock) {
            pendingCallbacks.put(request, callback);
        }

        if (restartReporting) {
            handler.removeCallbacks(startNewFragmentRunnable);
            handler.post(startNewFragmentRunnable);
        }
    }

    /**
     * For each pending request, sets the video info, adds a screenshot when the controller
     * requires one, and runs its callback. If one entry throws, the rest are not run, and the map
     * is cleared either way.
     */
    private void flushPendingCallbacks(CompositeVideoInfo videoInfo) {
        synchronized (pendingCallbacksLock) {
            if (pendingCallbacks.isEmpty()) {
                return;
            }

            boolean needScreenshot = JalvibexController.getInstance().isScreenshotRequired();

            try {
                for (Map.Entry<IssueReportingRequest, Runnable> entry : pendingCallbacks.entrySet()) {
                    entry.getKey().setGenerationVideoInfo(videoInfo);

                    if (needScreenshot)
                        entry.getKey().setScreenshot(captureScreenshot());

                    if (entry.getValue() != null)
                        entry.getValue().run();
                }
            } catch (Exception ex) {
                JalvibexLog.b(TAG, "triggerPendingFlushCallbacksAndReset() method failed", ex);
            }

            pendingCallbacks.clear();
        }
    }

    /**
     * Per-frame decision tree run under the lock. It rolls the fragment when needed and returns
     * early when video is disabled, disk memory is not Normal, or this is the first frame on a
     * blocked model. It then writes the masked frame, a held or repeated frame, or a black frame.
     */
    private void handleFrame(ByteBuffer byteBuffer, FrameInfo frameInfo, FrameMetadata frameMetadata, long timestamp, boolean firstFrame, int pixelStride, Size targetSize, Display d) throws IOException {
        ThreadAssert.verify();

        RecordingSettings settings = JalvibexController.getInstance().getSettings();

        lock.lock();
        try {
            if (!recording) {
                return;
            }

            // The first non-null buffer fixes the size later used to initialize the writer.
            if (frameBufferSize == 0 && byteBuffer != null) {
                frameBufferSize = byteBuffer.capacity();
            }

            // Must be set before startNewFragment and writeBlackFrame, which both read it.
            this.frameInfo = frameInfo;

            boolean isFirst = isFragmentNotStarted();
            boolean isNewVideoSegmentStarted = false;

            // With 10 s fragments started at 5000, a frame at 14999 stays in the same fragment and
            // one at 15000 rolls over.
            if (isFirst || timestamp - fragmentStartTime >= settings.getFragmentDurationSec() * 1000L) {
                isNewVideoSegmentStarted = true;

                timestamp = startNewFragment(timestamp);
            }

            // The rollover above still runs, so fragment files and metadata continue even without
            // video.
            if (isVideoDisabled()) {
                return;
            }

            // do not write frames if memory level is not Normal
            if (frameMetadata.diskMemoryLevel != DiskMemoryLevel.Normal) {
                // Frames are not written unless the disk memory level is Normal.
                return;
            }

            // do not write frames if it is very first frame on the problematic device
            if (isFirst && isProblematicDevice) {
                // On a blocked model, the very first frame of a recording is not written.
                return;
            }

            // An orientation change forces the privacy strategies to be rechecked for this frame.
            boolean orientationChanged = updateOrientation(DeviceInfoProvider.getInstance().getOrientation());

            // True within 700 ms of the last recorded orientation change: with a change at 10000,
            // frames up to 10699 are written black.
            boolean privacyContextChanged = (timestamp - lastPrivacyTimestamp) < 700L;

            if (!frameMetadata.forceBlackFrame && !privacyContextChanged) {
                // Frames flagged as first skip the privacy checks and go straight to the
                // repeat-or-black handling below.
                if (!firstFrame) {
                    if (!skipController.shouldSkipPrivacyFrame(frameInfo, byteBuffer, orientationChanged, timestamp, pixelStride,
                            isFirst, CaptureType.Video, targetSize)) {
                        PrivacyScope privacyScope = applyPrivacyRects(byteBuffer, frameInfo.getRowStride(),
                                frameInfo.getPixelStride(), timestamp, pixelStride, CaptureType.Video, targetSize);
                        // Masking covered the whole screen, so a black frame replaces this one and
                        // any held frame is dropped.
                        if (privacyScope == PrivacyScope.WholeScreen) {
                            skipController.reset();

                            writeBlackFrame(timestamp, true, isFirst);

                            return;
                        }

                        // A new segment passes isNewVideoSegmentStarted as firstFrame, so its
                        // frame is always written and never held.
                        if (!skipController.shouldSkipFrequencyFrame(timestamp, byteBuffer, isNewVideoSegmentStarted, pixelStride)) {
                            // Cancels any held frame, since a newer frame is written now.
                            skipController.reset();

                            writeFrameAndStore(timestamp, byteBuffer, frameInfo, pixelStride);
                        }
                        return;
                    }
                }

                // The frame itself is not written: repeat the last frame at the start of a new
                // segment, or write a black frame when there is nothing to repeat
                if (!isFirst && (!isNewVideoSegmentStarted || fragmentWriter.hasLastFrame())) {
                    // Within a segment nothing is written here; the held placeholder is written
                    // later by skipRunnable.
                    if (isNewVideoSegmentStarted) {
                        fragmentWriter.writeFrame(fragmentWriter.getInputBuffer(), timestamp * 1000);
                    }
                } else {
                    writeBlackFrame(timestamp, true, isFirst);
                }
            } else {
                // A forced black frame, or a frame inside the 700 ms window, ends any skip in
                // progress.
                skipController.reset();

                if (orientationChanged) {
                    lastPrivacyTimestamp = timestamp;
                }

                writeBlackFrame(timestamp, privacyContextChanged, isFirst);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns true only when a previous orientation exists and differs; the new value is always
     * stored.
     */
    private boolean updateOrientation(int newOrientation) {
        int lastOrientation = ScreenCapture.this.lastOrientation;
        boolean result = lastOrientation != -1 && lastOrientation != newOrientation;
        ScreenCapture.this.lastOrientation = newOrientation;
        return result;
    }

    @Nullable
    public Bitmap captureScreenshot() {
        Bitmap lastFrameBmp = getLastFrame2();
        if (lastFrameBmp != null) {
            return lastFrameBmp;
        }

        ViewCaptureFrameSource source = new ViewCaptureFrameSource(frameSink, handler, this, InternalVideoMode.V1, display);
        if (!source.captureFrame()) {
            return null;
        }

        DeviceInfoProvider dip = DeviceInfoProvider.getInstance();
        long timestamp = System.currentTimeMillis();
        int frameOrientation = dip.getRotation();
        FrameInfo frameInfo = source.getFrameInfo();
        ByteBuffer byteBuffer = source.getFrameBuffer();

        Size targetSize = dip.getScreenSize();

        if (skipController.shouldSkipPrivacyFrame(frameInfo, byteBuffer, false, timestamp, frameOrientation,
                false, CaptureType.SingleFrame, targetSize)) {
            return null;
        }

        PrivacyScope privacyScope = applyPrivacyRects(byteBuffer, frameInfo.getRowStride(),
                frameInfo.getPixelStride(), timestamp, frameOrientation, CaptureType.SingleFrame, targetSize);
        if (privacyScope == PrivacyScope.WholeScreen) {
            return null;
        }

        return createFrameBitmap(new FrameBuffer(byteBuffer, frameInfo, frameOrientation), false);
    }

    /**
     * While capture is enabled and recording is on, this feeds a black ARGB frame at the video
     * capture size through handleFrame and re-posts itself every 1000 ms. Once either flag is off,
     * it releases the bitmap and buffer instead, which ends the loop.
     */
    private void produceSimulatedFrame(long timestamp) {
        ThreadAssert.verify();

        if (frameCaptureEnabled && recording) {
            lock.lock();
            try {
                if (timestamp == 0) {
                    timestamp = System.currentTimeMillis();
                }

                DeviceInfoProvider dip = DeviceInfoProvider.getInstance();

                // The bitmap is rebuilt only when it is missing or was recycled, so later calls
                // reuse the same black frame.
                boolean isNewBitmap = simulatedFrameBitmap == null || simulatedFrameBitmap.isRecycled();

                if (isNewBitmap) {
                    Size targetSize = DeviceInfoProvider.getInstance().getCaptureSize(CaptureType.Video);

                    simulatedFrameBitmap = Bitmap.createBitmap(targetSize.getWidth(), targetSize.getHeight(), Bitmap.Config.ARGB_8888);
                    // eraseColor needs a mutable bitmap, so the fill is skipped if the bitmap is
                    // not mutable.
                    if (simulatedFrameBitmap.isMutable()) {
                        // opaque black
                        simulatedFrameBitmap.eraseColor(0xFF000000);
                    }
                }

                try {
                    int newBufferCapacity = simulatedFrameBitmap.getRowBytes() * simulatedFrameBitmap.getHeight();
                    // The direct buffer is reallocated only when the bitmap's byte size changes.
                    boolean adapt = simulatedFrameBuffer == null || simulatedFrameBuffer.capacity() != newBufferCapacity;

                    if (adapt) {
                        simulatedFrameBuffer = ByteBuffer.allocateDirect(newBufferCapacity);
                    }

                    JalvibexController controller = JalvibexController.getInstance();

                    Size targetSize = dip.getScreenSize();
                    int frameOrientation = dip.getRotation();
                    // Row stride is the bitmap's row bytes, with 4 bytes per ARGB pixel.
                    FrameInfo frameInfo = new FrameInfo(simulatedFrameBitmap.getRowBytes(), 4);
                    FrameMetadata metadata = new FrameMetadata();

                    metadata.fill(controller);
                    simulatedFrameBuffer.rewind();
                    simulatedFrameBitmap.copyPixelsToBuffer(simulatedFrameBuffer);

                    handleFrame(simulatedFrameBuffer, frameInfo, metadata,
                            timestamp, false, frameOrientation, targetSize, display);
                } catch (Exception | NoSuchMethodError | OutOfMemoryError e) {
                    JalvibexLog.b(TAG, "produceAndSendSimulatedFrame() failed", e);
                }
            } finally {
                lock.unlock();
            }

            // The next simulated frame is posted after the lock is released.
            HandlerUtils.postDelayed(handler, () -> triggerSimulatedFrame(), 1000);
        } else {
            if (simulatedFrameBitmap != null && !simulatedFrameBitmap.isRecycled()) {
                simulatedFrameBitmap.recycle();
                simulatedFrameBitmap = null;
            }

            if (simulatedFrameBuffer != null) {
                simulatedFrameBuffer.clear();
                simulatedFrameBuffer = null;
            }
        }
    }

    /**
     * FramesFrequency holds frames that arrive faster than the frame rate; Privacy holds frames
     * while a privacy strategy is active.
     */
    private enum SkipMode {FramesFrequency, Privacy}
}
