package com.evsanor.pressreader.android.campaigns.providers;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * The video ad player of a campaign's provider ("SpotX", "YouTube"). Neither player's SDK is part
 * of this build: a named provider gets the stand-in player (stubs/), none gets no player (the
 * campaign screen then grants the gift without a video, its onError path).
 */
public final class VideoProviderFactory {

    private VideoProviderFactory() {
    }

    @Nullable
    public static VideoProvider get(@Nullable String provider) {
        return TextUtils.isEmpty(provider) ? null : new StandInVideoProvider();
    }
}
