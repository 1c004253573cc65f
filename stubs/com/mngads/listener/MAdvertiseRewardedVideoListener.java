// Stand-in for the MNG/Bluestack ads SDK (not served by any registry): called members only; no ad server is reached, so a load ends in a failure.
package com.mngads.listener;

import com.mngads.models.MAdvertiseVideoReward;

public interface MAdvertiseRewardedVideoListener {
    void onRewardedVideoLoaded();

    void onRewardedVideoAppeared();

    void onRewardedVideoClosed();

    void onRewardedVideoCompleted(MAdvertiseVideoReward reward);

    void onRewardedVideoClicked();

    void onRewardedVideoError(Exception e);
}
