/*
 * Loads and shows a Bluestack fullscreen ad, either an interstitial or a rewarded video, picked by
 * a format taken from the colon-separated ad id. load splits the id into app id, placement name
 * and an optional format, initialises Bluestack with the app id, builds the placement id and
 * starts loading through the SDK object for that format, kept in one of two fields. showInternal
 * and unloadInternal check which field is set to decide what to display or release. The SDK
 * listeners map loaded, failed, shown, clicked and reward events onto the base class
 * notifications.
 */
package com.taltator.addapptr.ad.fullscreens;

import android.app.Activity;
import android.util.Log;

import com.taltator.addapptr.AATKitReward;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.taltator.addapptr.ad.networkhelpers.BluestackHelper;
import com.taltator.addapptr.module.Logger;
import com.taltator.addapptr.module.TargetingInformation;
import com.mngads.MAdvertiseRewardedVideo;
import com.mngads.MNGAdsFactory;
import com.mngads.listener.MAdvertiseRewardedVideoListener;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInterstitialListener;
import com.mngads.models.MAdvertiseVideoReward;
import com.mngads.util.MNGPreference;

public class BluestackFullscreen extends FullscreenAd {

    /**
     * Set only when the format is RewardedVideo; for any other format the interstitial factory
     * below is used instead.
     */
    MAdvertiseRewardedVideo mAdvertiseRewardedVideo;
    MNGAdsFactory mngAdsInterstitialAdsFactory;

    @Override
    public boolean load(Activity activity, String adId, BannerSize size, TargetingInformation targetingInformation) {
        super.load(activity, adId, size, targetingInformation);

        // For example "appA:home" gives app id appA, placement home and format Fullscreen, while
        // "RewardedVideo:appA:home" selects the rewarded format; tokens past the third are
        // ignored.
        String[] tokens = adId.split(":");
        // An id with no colon, or one that splits into fewer than two parts, fails the load before
        // any SDK call.
        if (tokens.length < 2) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w(BluestackFullscreen.class, "Not enough arguments for Bluestack config! Check your network key configuration.");
            }
            notifyListenerThatAdFailedToLoad("AdId does not have two required parts");
            return false;
        }
        String appId, placementName, adFormat;
        if (tokens.length == 2) {
            // app id is first part, placement name is second
            appId = tokens[0];
            placementName = tokens[1];
            adFormat = "Fullscreen";
        } else {
            // adformat is first part, then appid, finally placement name
            adFormat = tokens[0];
            appId = tokens[1];
            placementName = tokens[2];
        }

        try {
            BluestackHelper.initialize(activity, appId);

            // The placement id joins app id and placement name as a path, so appA and home give
            // /appA/home.
            String placementId = String.format("/%s/%s", appId, placementName);
            MNGPreference preference = BluestackHelper.createMngPreference(activity, targetingInformation);

            // The format match ignores case; any value other than RewardedVideo, including the
            // default Fullscreen, loads an interstitial.
            if (adFormat.equalsIgnoreCase("RewardedVideo")) {
                mAdvertiseRewardedVideo = new MAdvertiseRewardedVideo(activity);
                mAdvertiseRewardedVideo.setPlacementId(placementId);
                mAdvertiseRewardedVideo.setRewardedVideoListener(createMAdvertiseRewardedVideoListener());
                mAdvertiseRewardedVideo.loadRewardedVideo(preference);
            } else {
                mngAdsInterstitialAdsFactory = new MNGAdsFactory(activity);
                mngAdsInterstitialAdsFactory.setPlacementId(placementId);
                mngAdsInterstitialAdsFactory.setInterstitialListener(createMngInterstitialListener());
                mngAdsInterstitialAdsFactory.setClickListener(createMngClickListener());
                mngAdsInterstitialAdsFactory.loadInterstitial(preference, false);
            }
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }
        // true only means loading began; readiness and errors arrive later through the listener
        // callbacks.
        return true;
    }

    @Override
    protected boolean showInternal() {
        // The interstitial path sends the pause and shown notifications here, and only if
        // displayInterstitial succeeds; the rewarded path returns the show result directly and
        // leaves those notifications to onRewardedVideoAppeared.
        if (mngAdsInterstitialAdsFactory != null && mngAdsInterstitialAdsFactory.isInterstitialReady()) {
            if (mngAdsInterstitialAdsFactory.displayInterstitial()) {
                notifyListenerPauseForAd();
                notifyListenerThatAdIsShown();
                return true;
            }
        } else if (mAdvertiseRewardedVideo != null && mAdvertiseRewardedVideo.isRewardedVideoReady()) {
            return mAdvertiseRewardedVideo.showRewardedVideo();
        }
        // Reached when neither object is ready or when displaying the interstitial fails.
        return false;
    }

    @Override
    protected void unloadInternal() {
        if (mngAdsInterstitialAdsFactory != null) {
            mngAdsInterstitialAdsFactory.releaseMemory();
            mngAdsInterstitialAdsFactory = null;
        } else if (mAdvertiseRewardedVideo != null) {
            mAdvertiseRewardedVideo.releaseMemory();
            mAdvertiseRewardedVideo = null;
        }
    }

    private MAdvertiseRewardedVideoListener createMAdvertiseRewardedVideoListener() {
        return new MAdvertiseRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoaded() {
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onRewardedVideoAppeared() {
                notifyListenerPauseForAd();
                notifyListenerThatAdIsShown();
            }

            @Override
            public void onRewardedVideoClosed() {
            }

            @Override
            public void onRewardedVideoCompleted(MAdvertiseVideoReward mAdvertiseVideoReward) {
                if (mAdvertiseVideoReward != null) {
                    notifyListenerThatUserEarnedIncentive(new AATKitReward(
                            mAdvertiseVideoReward.getType(),
                            String.valueOf(mAdvertiseVideoReward.getAmount())
                    ));
                } else {
                    notifyListenerThatUserEarnedIncentive(null);
                }
            }

            @Override
            public void onRewardedVideoClicked() {
                notifyListenerThatAdWasClicked();
            }

            @Override
            public void onRewardedVideoError(Exception e) {
                // Every rewarded video error goes through the load failure notification.
                notifyListenerThatAdFailedToLoad(e.getLocalizedMessage());
            }
        };
    }

    private MNGInterstitialListener createMngInterstitialListener() {
        return new MNGInterstitialListener() {
            @Override
            public void interstitialDidLoad() {
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void interstitialDidFail(Exception e) {
                notifyListenerThatAdFailedToLoad(e.getLocalizedMessage());
            }

            @Override
            public void interstitialDisappear() {
            }
        };
    }

    private MNGClickListener createMngClickListener() {
        return new MNGClickListener() {
            @Override
            public void onAdClicked() {
                notifyListenerThatAdWasClicked();
            }
        };
    }
}
