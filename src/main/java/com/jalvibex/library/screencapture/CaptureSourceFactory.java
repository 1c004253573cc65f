/*
 * Maps an internal video mode to the frame-recording source that serves it, passing the same sink,
 * handler, owning capture and display to each constructor. Each call builds a new source, and
 * callers must handle a null result.
 */
package com.jalvibex.library.screencapture;

import android.os.Handler;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.data.InternalVideoMode;

final class CaptureSourceFactory {
    @Nullable
    public static FrameRecorderBase createSource(
            @NonNull InternalVideoMode videoMode,
            @NonNull FrameSink context,
            @NonNull Handler handler,
            @NonNull ScreenCapture owner,
            @NonNull Display display
    ) {
        switch (videoMode) {
            case V1:
                return new ViewCaptureFrameSource(context, handler, owner, videoMode, display);
            case V3:
                return new SurfaceCaptureSource(context, handler, owner, videoMode, display);
            case UnityOpenGl:
                return new WindowFrameCapture(context, handler, owner, videoMode, display);
            case V4:
                return new RotatingCaptureSource(context, handler, owner, videoMode, display);
            case V2:
                return new MediaProjectionCapture(context, handler, owner, videoMode, display);
        }

        // Reached only for an enum constant not listed in the switch; the caller then gets no
        // source.
        return null;
    }
}
