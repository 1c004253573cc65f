/*
 * Loads a native ad through the MNGAds SDK and exposes it through the NativeAd base class. load
 * splits the ad id into an app id and a placement id, has BluestackHelper initialize the SDK for
 * that app id, then starts an asynchronous request. The request's listener fills the text assets,
 * builds the branding image and stores the native object. isReady turns true only after that
 * callback, and attachToLayout uses the stored object, so it must run after a successful load.
 * unloadInternal releases the factory and the native object so the instance can be loaded again.
 */
package com.taltator.addapptr.ad.nativeads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.NativeAd;
import com.taltator.addapptr.ad.networkhelpers.BluestackHelper;
import com.taltator.addapptr.module.Logger;
import com.taltator.addapptr.module.TargetingInformation;
import com.mngads.MNGAdsFactory;
import com.mngads.MNGNativeObject;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGNativeListener;
import com.mngads.util.MNGPreference;
import com.mngads.views.MAdvertiseNativeContainer;

public class BluestackNativeAd extends NativeAd {

    /**
     * Factory that runs the request; kept so unloadInternal can release its memory.
     */
    private MNGAdsFactory mngAdsNativeAdsFactory;
    /**
     * Set only by the load callback, and its presence is what isReady reports.
     */
    private MNGNativeObject mngNativeObject;
    private ImageView brandingLogo;

    @Override
    public boolean load(Activity activity, String adId, BannerSize adSize, TargetingInformation targetingInformation) {
        super.load(activity, adId, adSize, targetingInformation);

        // The key must be appId:placementId, e.g. "abc:42"; any parts after the second are
        // ignored.
        String[] config = adId.split(":");
        if (config.length < 2) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w(BluestackNativeAd.class, "Not enough arguments for Bluestack config! Check your network key configuration.");
            }
            // A key without a colon fails here, before the SDK is touched.
            notifyListenerThatAdFailedToLoad("AdId does not have two required parts");
            return false;
        }

        final String appId = config[0];
        final String placementId = config[1];

        // Initialization throws when a different app id is already in use, and the catch below
        // turns that into a load failure.
        try {
            BluestackHelper.initialize(activity, appId);

            // For "abc:42" this gives "/abc/42".
            String fullPlacementId = String.format("/%s/%s", appId, placementId);

            mngAdsNativeAdsFactory = new MNGAdsFactory(activity);
            mngAdsNativeAdsFactory.setPlacementId(fullPlacementId);
            mngAdsNativeAdsFactory.setNativeListener(createMngNativeListener());
            mngAdsNativeAdsFactory.setClickListener(createMngClickListener());
            // May be null when there is neither a location nor targeting information.
            MNGPreference preferences = BluestackHelper.createMngPreference(activity, targetingInformation);
            mngAdsNativeAdsFactory.loadNative(preferences);

            // True only means the request started; success or failure arrives later through the
            // native listener.
            return true;
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }
    }

    private MNGNativeListener createMngNativeListener() {
        return new MNGNativeListener() {
            @Override
            public void nativeObjectDidLoad(MNGNativeObject mngNativeObject) {
                setAsset("headline", mngNativeObject.getTitle());
                setAsset("description", mngNativeObject.getBody());
                setAsset("cta", mngNativeObject.getCallToAction());
                setAsset("advertiser", mngNativeObject.getSocialContext());
                brandingLogo = new ImageView(getActivity());
                brandingLogo.setImageBitmap(mngNativeObject.getBadge());
                // Assigned after the assets and logo are set, so isReady never reports a
                // half-filled ad.
                BluestackNativeAd.this.mngNativeObject = mngNativeObject;
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void nativeObjectDidFail(Exception e) {
                notifyListenerThatAdFailedToLoad(e.getLocalizedMessage());
            }
        };
    }

    private MNGClickListener createMngClickListener() {
        return new MNGClickListener() {
            @Override
            public void onAdClicked() {
                // Pause is reported before the click itself.
                BluestackNativeAd.this.notifyListenerPauseForAd();
                BluestackNativeAd.this.notifyListenerThatAdWasClicked();
            }
        };
    }

    @Override
    public void unloadInternal() {
        super.unloadInternal();
        // The null checks let unload run before any load or more than once.
        if (null != mngAdsNativeAdsFactory) {
            mngAdsNativeAdsFactory.releaseMemory();
            mngAdsNativeAdsFactory = null;
        }
        if (null != mngNativeObject) {
            mngNativeObject.destroy();
            mngNativeObject = null;
        }
        brandingLogo = null;
    }

    @Override
    public boolean isReady() {
        return mngNativeObject != null;
    }

    @Override
    public boolean isExpired() {
        // Loaded ads are never reported as expired.
        return false;
    }

    @Override
    public View getBrandingLogo() {
        return brandingLogo;
    }

    @Override
    public void attachToLayout(ViewGroup container, View mediaView, View callToActionView, View registerClickListenerView) {
        super.attachToLayout(container, mediaView, callToActionView, registerClickListenerView);
        // The SDK needs its own container type, a ViewGroup for the media and an ImageView for the
        // call to action; with any other views only the base attach happens and an error is
        // logged.
        if (container instanceof MAdvertiseNativeContainer &&
                mediaView instanceof ViewGroup &&
                callToActionView instanceof ImageView) {
            mngNativeObject.registerViewForInteraction((MAdvertiseNativeContainer) container, (ViewGroup) mediaView, (ImageView) callToActionView, registerClickListenerView);
        } else {
            if (Logger.isLoggable(Log.ERROR)) {
                Logger.e(this, "Failed to attach Bluestack Native Ad to layout. Passed views do not match Bluestack requirements.");
            }
        }
    }
}
