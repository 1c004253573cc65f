/*
 * Static wrapper returning the platform MediaProjectionConfig that limits capture to the default
 * display.
 */
package com.jalvibex.library.screencapture;

import android.media.projection.MediaProjectionConfig;

public abstract class MediaProjectionConfigFactory {

    public static MediaProjectionConfig createDefaultDisplayConfig() {
        return MediaProjectionConfig.createConfigForDefaultDisplay();
    }
}
