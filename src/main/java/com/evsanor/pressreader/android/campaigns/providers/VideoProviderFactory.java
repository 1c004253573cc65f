package com.evsanor.pressreader.android.campaigns.providers;

import androidx.annotation.Nullable;

/**
 * The video ad player of a campaign's provider ("SpotX", "YouTube"). Neither player's SDK is part
 * of this build, so there is no provider for any name: the campaign screen then grants the gift
 * without a video (its onError path).
 */
public final class VideoProviderFactory {

    private VideoProviderFactory() {
    }

    @Nullable
    public static VideoProvider get(@Nullable String provider) {
        return null;
    }
}
