// Stand-in for the video ad players of a gift campaign (the players' SDKs, which this build does not have): it shows
// no video and reports the campaign's video played to its end at once (started, watched for its minimum watching
// time, complete), on the main thread after the call.
package com.evsanor.pressreader.android.campaigns.providers;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.evsanor.pressreader.android.reading.nativeflow.model.CampaignGiftItem;

public final class StandInVideoProvider implements VideoProvider {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initView(ViewGroup container, CampaignGiftItem item, VideoProviderListener listener) {
        handler.post(() -> {
            listener.onAdStart();
            listener.onTimeUpdate(item.mVideoAd.getMinWatchingTime());
            listener.onComplete();
        });
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
