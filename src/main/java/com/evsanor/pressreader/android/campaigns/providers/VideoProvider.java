package com.evsanor.pressreader.android.campaigns.providers;

import android.view.ViewGroup;

import com.evsanor.pressreader.android.reading.nativeflow.model.CampaignGiftItem;

/**
 * Plays the video ad of a gift campaign in a container and reports its progress.
 */
public interface VideoProvider {

    /** Shows the campaign's video ad in the container; progress goes to the listener. */
    void initView(ViewGroup container, CampaignGiftItem item, VideoProviderListener listener);

    /** Stops the video and lets its views go. */
    void release();

    interface VideoProviderListener {
        void onAdStart();

        void onComplete();

        void onError();

        /** Seconds watched so far. */
        void onTimeUpdate(int time);
    }
}
