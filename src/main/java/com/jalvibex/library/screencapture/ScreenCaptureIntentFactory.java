/*
 * Static wrapper that asks the given MediaProjectionManager for a screen-capture permission intent
 * built with the supplied configuration.
 */
package com.jalvibex.library.screencapture;

import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;

public abstract class ScreenCaptureIntentFactory {

    public static Intent createCaptureIntent(
            MediaProjectionManager manager,
            MediaProjectionConfig config
    ) {
        return manager.createScreenCaptureIntent(config);
    }
}
