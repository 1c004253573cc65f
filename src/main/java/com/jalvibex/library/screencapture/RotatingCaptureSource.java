/*
 * Turns frames reported by handle into rotated 4-bytes-per-pixel images and hands them to the
 * frame sink. onRecordedFrame stores the latest handle, size and timestamp under the instance
 * monitor, then either runs a processing pass at once or posts it to the handler; start also posts
 * one pass. Each pass copies that snapshot, takes the shared capture lock, sizes a square output
 * buffer, rotates the frame when the throttle asks for it, and delivers the buffer with the
 * current rotation and display size. Each report overwrites the previous one, so a pass always
 * sees the latest frame.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.os.Handler;
import android.util.Size;
import android.view.Display;

import androidx.annotation.NonNull;

import com.jalvibex.library.ActivityLifecycleTracker;
import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.JalvibexUnityAdapter;
import com.jalvibex.library.FrameInfo;
import com.jalvibex.library.FrameMetadata;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.video.encoding.VideoUtilities;

import java.nio.ByteBuffer;

final class RotatingCaptureSource extends FrameRecorderBase {
    private static final String logTag = "g";
    /**
     * Refreshed from the controller on every pass; it decides whether the frame is converted and
     * is handed to the sink with the buffer.
     */
    private final FrameMetadata frameThrottle = new FrameMetadata();
    private final int[] location = new int[2];
    /**
     * Starts at -1, so the first pass is treated as an orientation change unless the provider
     * itself reports -1.
     */
    private int lastOrientation = -1;
    private int frameWidth;
    private int frameHeight;
    private long frameTimestamp;
    private long frameHandle;
    /**
     * Volatile because a pass may replace it; it is reallocated only when the required size
     * changes.
     */
    private volatile ByteBuffer outputBuffer;
    private FrameInfo rowBuffer;
    private final Runnable processFrameRunnable = new Runnable() {

        @Override
        public void run() {
            int width;
            int height;
            long timestamp;
            long handle;

            // Copies all four values under the same monitor onRecordedFrame writes with, so one
            // pass never mixes the size of one frame with the handle of another.
            synchronized (RotatingCaptureSource.this) {
                width = frameWidth;
                height = frameHeight;
                timestamp = frameTimestamp;
                handle = frameHandle;
            }

            CaptureLock.acquireLock();

            try {
                if (!isOwnerAlive()) {
                    return;
                }

                frameThrottle.update(JalvibexController.getInstance());

                // The output is a square whose side is the longer edge, so the frame fits in
                // either orientation; e.g. 1080x1920 gives a 1920 side.
                int actualHeight = Math.max(width, height);

                if (0 == actualHeight) {
                    // Frame size unknown - use the size reported by Unity
                    actualHeight = Math.max(JalvibexUnityAdapter.getFrameWidth(), JalvibexUnityAdapter.getFrameHeight());
                    // With no reported size, the stored timestamp is also replaced by the current
                    // wall-clock time.
                    timestamp = System.currentTimeMillis();
                }

                // Allocate buffers for frames
                prepareBuffers(actualHeight, actualHeight);

                // When no frame is needed, the sink below still receives the buffer as the last
                // conversion left it.
                if (frameThrottle.isFrameNeeded()) {
                    VideoUtilities.rotateFrame3To4BytesPixel(handle, width, height, outputBuffer);
                }

                int rotation = DeviceInfoProvider.getInstance().getOrientation();
                Size displaySize = DeviceInfoProvider.getInstance().getDisplaySize();
                context.onFrameReady(
                        outputBuffer, rowBuffer, frameThrottle, timestamp, false,
                        rotation, displaySize, display
                );
            } catch (Exception e) {
                // Any failure is logged and ends the pass; the finally block still releases the
                // shared lock so other sources are not blocked.
                JalvibexLog.logException(logTag, "mProcessFrameRunnable failed", e);
            } finally {
                CaptureLock.releaseLock();
            }
        }
    };

    public RotatingCaptureSource(
            @NonNull FrameSink context,
            @NonNull Handler handler,
            @NonNull ScreenCapture owner,
            @NonNull InternalVideoMode internalVideoMode,
            @NonNull Display display
    ) {
        super(context, handler, owner, internalVideoMode, display);
    }

    @Override
    public boolean start(long timestamp) {
        // Queues one pass ahead of the first reported frame; while the size is still 0 it falls
        // back to the Unity frame size.
        handler.post(processFrameRunnable);

        return super.start(timestamp);
    }

    @Override
    public void onRecordedFrame(long handle, int width, int height, long timestamp, boolean immediate) {
        synchronized (this) {
            this.frameHandle = handle;
            this.frameWidth = width;
            this.frameHeight = height;
            this.frameTimestamp = timestamp;
        }

        // An immediate pass runs on the calling thread, which then blocks on the capture lock;
        // otherwise the handler thread runs it.
        if (immediate) {
            processFrameRunnable.run();
        } else {
            handler.post(processFrameRunnable);
        }
    }

    private void prepareBuffers(int width, int height) {
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance();

        // Four bytes per pixel; e.g. a 1920 side needs 1920*1920*4 = 14,745,600 bytes, and the row
        // info records a stride of width*4.
        final int requiredSize = width * height * 4;
        if (null == outputBuffer || requiredSize != outputBuffer.capacity()) {
            outputBuffer = ByteBuffer.allocateDirect(requiredSize);
            rowBuffer = new FrameInfo(width * 4, 4);
        }

        int currentOrientation = provider.getOrientation();
        // On an orientation change the row info is rebuilt and the decor view's screen position is
        // stored in location; with no activity or window for this display, the old position is
        // kept.
        if (currentOrientation != lastOrientation) {
            lastOrientation = currentOrientation;

            rowBuffer = new FrameInfo(width * 4, 4);

            Activity activity = ActivityLifecycleTracker.getInstance().getActivityForDisplay(display.getDisplayId());
            if (null == activity || null == activity.getWindow()) {
                return;
            }

            activity.getWindow().getDecorView().getLocationOnScreen(this.location);
        }
    }
}
