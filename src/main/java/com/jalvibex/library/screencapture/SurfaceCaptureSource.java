/*
 * Crops frames delivered as byte buffers to the screen area and hands them to the frame sink.
 * onBufferFrame stores the newest buffer, its size, its pixel size and a deadline, then posts a
 * processing pass; canRecord refuses new frames while a pass is converting or before that
 * deadline. Each pass takes the shared capture lock, skips all work unless the owner is recording,
 * refreshes geometry on an orientation change, crops when the throttle asks for it, and delivers
 * the output buffer. The vertical crop offset comes from the screen position of the first
 * SurfaceView in the activity's view tree, or of the decor view when there is none.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.os.Handler;
import android.util.Size;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalvibex.library.ActivityLifecycleTracker;
import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.FrameInfo;
import com.jalvibex.library.FrameMetadata;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.video.encoding.VideoUtilities;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

final class SurfaceCaptureSource extends FrameRecorderBase {
    private static final String TAG = "e";
    private final FrameMetadata frameThrottle = new FrameMetadata();
    private final int[] location = new int[2];
    private int lastOrientation = -1;
    private int displayWidth;
    private int displayHeight;
    /**
     * The volatile fields are written by onBufferFrame and read by the posted pass, which may run
     * on another thread.
     */
    private volatile ByteBuffer inputBuffer;
    private volatile int frameWidth;
    private volatile int frameHeight;
    private volatile long frameDeadline;
    /**
     * Set only while a pass is converting; cleared before the sink call and on failure so
     * canRecord does not stay blocked.
     */
    private volatile boolean processing;
    private volatile ByteBuffer outputBuffer;
    private FrameInfo rowBuffer;
    private volatile int bytesPerPixel;
    /**
     * The captured view's Y position on screen, passed to cropFrame; 0 when no activity is found
     * for the display.
     */
    private int viewOffsetY;
    /**
     * Held weakly so the cache never keeps a detached view alive; refilled by a tree search once
     * the view is cleared.
     */
    private WeakReference<View> cachedView;
    private final Runnable processFrameRunnable = new Runnable() {

        @Override
        public void run() {
            CaptureLock.acquireLock();
            try {
                // The pass is dropped when the owner is gone or not recording, and processing
                // stays false in that case.
                if (owner.get() == null || !owner.get().isRecording()) {
                    return;
                }

                processing = true;

                long timestamp = System.currentTimeMillis();

                Size displaySize = DeviceInfoProvider.getInstance().getScreenSize();

                frameThrottle.update(JalvibexController.getInstance());

                // Update display metrics and allocate buffers for frames
                updateDisplayGeometry(displaySize);

                // When no frame is needed, the sink still receives the buffer as the last crop
                // left it.
                if (frameThrottle.isFrameNeeded()) {
                    VideoUtilities.cropFrame(
                            frameWidth, frameHeight, inputBuffer,
                            displayWidth, displayHeight, viewOffsetY,
                            outputBuffer, displaySize.getWidth(),
                            displaySize.getHeight(), true, bytesPerPixel
                    );
                }

                // Cleared before delivery so canRecord can accept the next frame while the sink
                // handles this one.
                processing = false;

                int rotation = DeviceInfoProvider.getInstance().getOrientation();
                Size currentDisplaySize = DeviceInfoProvider.getInstance().getDisplaySize();

                context.onFrameReady(
                        outputBuffer, rowBuffer, frameThrottle, timestamp, false,
                        rotation, currentDisplaySize, display
                );
            } catch (Exception e) {
                JalvibexLog.logException(TAG, "mProcessFrameRunnable failed", e);
                processing = false;
            } finally {
                CaptureLock.releaseLock();
            }
        }
    };

    public SurfaceCaptureSource(
            @NonNull FrameSink context,
            @NonNull Handler handler,
            @NonNull ScreenCapture owner,
            @NonNull InternalVideoMode internalVideoMode,
            @NonNull Display display
    ) {
        super(context, handler, owner, internalVideoMode, display);
    }

    @Override
    public boolean canRecord() {
        // Accepts a frame only when no pass is converting and the deadline set by the last frame
        // has passed.
        return !processing && System.currentTimeMillis() > frameDeadline;
    }

    @Override
    public void onBufferFrame(ByteBuffer buffer, int width, int height, int bytesPerPixel, long frameTimestamp) {
        inputBuffer = buffer;
        frameWidth = width;
        frameHeight = height;
        this.bytesPerPixel = bytesPerPixel;
        // The inherited delay is added to the frame's own timestamp; e.g. a timestamp of 1000 with
        // a delay of 33 gives a deadline of 1033.
        frameDeadline = frameTimestamp + computeFrameDelay(frameTimestamp);
        handler.post(processFrameRunnable);
    }

    private void updateDisplayGeometry(Size displaySize) {
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance();

        // Allocated once, from the screen size seen on the first pass; e.g. 1080x2400 at 4 bytes
        // per pixel is 10,368,000 bytes, and later passes reuse that buffer.
        if (null == outputBuffer) {
            int size = displaySize.getWidth() * displaySize.getHeight() * bytesPerPixel;
            outputBuffer = ByteBuffer.allocateDirect(size);
        }

        int currentOrientation = provider.getOrientation();
        // Geometry is recomputed only when the orientation changes; the -1 start forces this on
        // the first pass unless the provider reports -1.
        if (currentOrientation != this.lastOrientation) {
            Size size = provider.getDisplaySize();
            displayWidth = size.getWidth();
            displayHeight = size.getHeight();
            lastOrientation = currentOrientation;

            // The row stride is the screen width times the pixel size, e.g. 1080*4 = 4320 bytes.
            rowBuffer = new FrameInfo(displaySize.getWidth() * bytesPerPixel, bytesPerPixel);

            Activity activity = ActivityLifecycleTracker.getInstance().getActivityForDisplay(display.getDisplayId());
            if (null == activity || null == activity.getWindow()) {
                viewOffsetY = 0;
                return;
            }

            View decorView = activity.getWindow().getDecorView();

            final Reference<View> weakView = this.cachedView;
            View cachedView = null == weakView ? null : weakView.get();
            // Searches the tree only when no cached SurfaceView is still reachable.
            if (cachedView == null) {
                cachedView = findSurfaceView(decorView);
            }

            // Without a SurfaceView the decor view's position is used and nothing is cached.
            if (null == cachedView) {
                decorView.getLocationOnScreen(this.location);
            } else {
                cachedView.getLocationOnScreen(this.location);
                this.cachedView = new WeakReference<>(cachedView);
            }

            viewOffsetY = location[1];
        }
    }

    /**
     * Searches depth-first with children in index order: returns the root if it is a SurfaceView,
     * otherwise the first one found, or null.
     */
    private static View findSurfaceView(View root) {
        if (root == null) {
            return null;
        } else if (root instanceof SurfaceView) {
            return root;
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i=0; i<group.getChildCount(); i++) {
                View candidate = findSurfaceView(group.getChildAt(i));
                if (null != candidate) {
                    return candidate;
                }
            }
        }

        return null;
    }
}
