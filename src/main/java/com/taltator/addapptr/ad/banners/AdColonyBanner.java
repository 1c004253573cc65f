/*
 * Adapts an AdColony banner to the BannerAd contract. load parses the ad id into an app id and a
 * zone id, configures AdColony with the app id, maps the BannerSize to an AdColony size and
 * requests a view for the zone. The result comes later through the listener, which stores the
 * filled view for getBannerView and relays fill, no-fill and click events to the base class
 * notifications.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.AdColonyHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class AdColonyBanner extends BannerAd {
    /**
     * Set only by onRequestFilled and cleared by unloadInternal, so getBannerView returns null
     * before a fill and after unload.
     */
    private AdColonyAdView adColonyBannerView;

    @Override
    public View getBannerView() {
        return adColonyBannerView;
    }

    @Override
    public CustomSize getCustomSize() {
        return super.getCustomSize();
    }

    @Override
    public boolean load(Activity activity, String adIdString, BannerSize bannerSize, TargetingInformation targetingInformation) {
        super.load(activity, adIdString, bannerSize, targetingInformation);
        AdColonyHelper.ParsedKey parsedKey;
        // Parsing and configuring share one try, so an exception from either fails the load with
        // the exception's message, and no ad is requested.
        try {
            parsedKey = new AdColonyHelper.ParsedKey(adIdString);
            AdColonyHelper.configure(activity, parsedKey.getAppId());
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }
        AdColonyAdSize adColonyAdSize;
        // Only these three sizes have AdColony equivalents; any other BannerSize fails the load
        // before a request is sent.
        switch (bannerSize) {
            case Banner300x250:
                adColonyAdSize = AdColonyAdSize.MEDIUM_RECTANGLE;
                break;
            case Banner768x90:
                adColonyAdSize = AdColonyAdSize.LEADERBOARD;
                break;
            case Banner320x53:
                adColonyAdSize = AdColonyAdSize.BANNER;
                break;
            default:
                notifyListenerThatAdFailedToLoad("unsupported size");
                return false;
        }
        AdColony.requestAdView(parsedKey.getZoneId(), createAdColonyAdViewListener(), adColonyAdSize);
        // true only means the request was sent; fill or no-fill is reported later by the listener.
        return true;
    }

    @Override
    protected void unloadInternal() {
        if (adColonyBannerView != null) {
            adColonyBannerView.destroy();
            adColonyBannerView = null;
        }
    }

    private AdColonyAdViewListener createAdColonyAdViewListener() {
        return new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView adColonyAdView) {
                adColonyBannerView = adColonyAdView;
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                notifyListenerThatAdFailedToLoad("Request not filled");
            }

            @Override
            public void onClicked(AdColonyAdView ad) {
                notifyListenerPauseForAd();
                notifyListenerThatAdWasClicked();
            }
        };
    }
}
