// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.ad;

import android.app.Activity;

import com.taltator.addapptr.AATKitReward;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.module.TargetingInformation;

/**
 * Base of the network adapters: keeps the load arguments and forwards the adapter's events to
 * the mediation's listener.
 */
public abstract class Ad {

    public interface Listener {
        void onLoaded(Ad ad);

        void onFailedToLoad(Ad ad, String error);

        void onClicked(Ad ad);

        void onPause(Ad ad);

        void onShown(Ad ad);

        void onUserEarnedIncentive(Ad ad, AATKitReward reward);
    }

    private Activity activity;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean load(Activity activity, String adId, BannerSize size, TargetingInformation targetingInformation) {
        this.activity = activity;
        return true;
    }

    public Activity getActivity() {
        return activity;
    }

    public void unload() {
        unloadInternal();
        activity = null;
    }

    protected abstract void unloadInternal();

    protected void notifyListenerThatAdWasLoaded() {
        if (listener != null) listener.onLoaded(this);
    }

    protected void notifyListenerThatAdFailedToLoad(String error) {
        if (listener != null) listener.onFailedToLoad(this, error);
    }

    protected void notifyListenerThatAdWasClicked() {
        if (listener != null) listener.onClicked(this);
    }

    protected void notifyListenerPauseForAd() {
        if (listener != null) listener.onPause(this);
    }

    protected void notifyListenerThatAdIsShown() {
        if (listener != null) listener.onShown(this);
    }

    protected void notifyListenerThatUserEarnedIncentive(AATKitReward reward) {
        if (listener != null) listener.onUserEarnedIncentive(this, reward);
    }
}
