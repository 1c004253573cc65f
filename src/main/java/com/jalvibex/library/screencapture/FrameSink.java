/*
 * Callback contract that capture sources use to report back to their owner: display removal and
 * change notices, and each finished frame. A frame arrives with its pixel buffer, row layout,
 * throttling state, timestamp, rotation, display size and source display. Frame delivery may throw
 * I/O or frame-processing errors, which the shown sources catch and log.
 */
package com.jalvibex.library.screencapture;

import android.util.Size;
import android.view.Display;

import com.jalvibex.library.FrameProcessingException;
import com.jalvibex.library.FrameMetadata;
import com.jalvibex.library.FrameInfo;

import java.io.IOException;
import java.nio.ByteBuffer;

interface FrameSink {
    void onDisplayRemoved(Display display, boolean whenDone);

    void onDisplayChange(Display display, boolean fromCreation);

    void onFrameReady(
            ByteBuffer strideBuffer,
            FrameInfo dimensionInfo,
            FrameMetadata info,
            long timestamp,
            boolean ignoreGlobalIgnore,
            int orientation,
            Size displaySize,
            Display display
    ) throws IOException, FrameProcessingException;
}
