// Stand-in for the MNG/Bluestack ads SDK (not served by any registry): called members only; no ad server is reached, so a load ends in a failure.
package com.mngads;

import android.content.Context;

import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.util.MNGPreference;

public class MAdvertiseRewardedVideo {
    private final Context context;
    private String placementId;
    private MAdvertiseRewardedVideoListener listener;

    public MAdvertiseRewardedVideo(Context context) {
        this.context = context;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRewardedVideoListener(MAdvertiseRewardedVideoListener listener) {
        this.listener = listener;
    }

    public void loadRewardedVideo(MNGPreference preference) {
        if (listener != null) {
            listener.onRewardedVideoError(new Exception("No fill for placement " + placementId));
        }
    }

    public boolean isRewardedVideoReady() {
        return false;
    }

    public boolean showRewardedVideo() {
        return false;
    }

    public void releaseMemory() {
        listener = null;
    }
}
