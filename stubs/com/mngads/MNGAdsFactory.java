// Stand-in for the MNG/Bluestack ads SDK (not served by any registry): called members only; no ad server is reached, so a load ends in a failure.
package com.mngads;

import android.content.Context;

import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInterstitialListener;
import com.mngads.listener.MNGNativeListener;
import com.mngads.util.MNGPreference;

public class MNGAdsFactory {
    private static boolean initialized;

    private final Context context;
    private String placementId;
    private MNGInterstitialListener interstitialListener;
    private MNGNativeListener nativeListener;
    private MNGClickListener clickListener;

    public MNGAdsFactory(Context context) {
        this.context = context;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Ignores context and appId, unlike the real SDK, which starts itself with that app id.
     */
    public static synchronized void initialize(Context context, String appId) {
        initialized = true;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setInterstitialListener(MNGInterstitialListener listener) {
        this.interstitialListener = listener;
    }

    public void setNativeListener(MNGNativeListener listener) {
        this.nativeListener = listener;
    }

    public void setClickListener(MNGClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The failure reaches the listener inside this call, before false is returned, whereas the
     * real SDK reports after its ad request; loadNative does the same.
     */
    public boolean loadInterstitial(MNGPreference preference, boolean autoDisplay) {
        if (interstitialListener != null) {
            interstitialListener.interstitialDidFail(new Exception("No fill for placement " + placementId));
        }
        return false;
    }

    public boolean loadNative(MNGPreference preference) {
        if (nativeListener != null) {
            nativeListener.nativeObjectDidFail(new Exception("No fill for placement " + placementId));
        }
        return false;
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public boolean displayInterstitial() {
        return false;
    }

    public void releaseMemory() {
        interstitialListener = null;
        nativeListener = null;
        clickListener = null;
    }
}
