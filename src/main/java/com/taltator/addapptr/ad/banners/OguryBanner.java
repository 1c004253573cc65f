/*
 * Adapts an Ogury banner to the BannerAd contract. load initialises Ogury through the helper while
 * parsing the ad id, builds a banner view for the parsed ad unit, sets its size, attaches a
 * listener and starts loading. The view is kept from load onward, so getBannerView can return it
 * before the outcome, which arrives later through the listener's loaded or error callbacks.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.view.View;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.OguryHelper;
import com.taltator.addapptr.module.TargetingInformation;
import com.ogury.core.OguryError;
import com.ogury.ed.OguryBannerAdListener;
import com.ogury.ed.OguryBannerAdSize;
import com.ogury.ed.OguryBannerAdView;

public class OguryBanner extends BannerAd {

    private OguryBannerAdView banner;

    @Override
    public View getBannerView() {
        return banner;
    }

    @Override
    public boolean load(Activity activity, String adId, BannerSize size, TargetingInformation targetingInformation) {
        super.load(activity, adId, size, targetingInformation);

        // Every step from initialisation and key parsing through loadAd sits in one try; an
        // exception from any of them fails the load with its message, and load returns false.
        try {
            OguryHelper.OguryArguments args = OguryHelper.initAndParseKey(activity.getApplication(), adId);

            banner = new OguryBannerAdView(activity);
            banner.setAdUnit(args.getAdUnitId());
            // Only the 320x53 and 300x250 sizes are mapped, to Ogury's 320x50 and 300x250 sizes.
            if (size == BannerSize.Banner320x53) {
                banner.setAdSize(OguryBannerAdSize.SMALL_BANNER_320x50);
            } else if (size == BannerSize.Banner300x250) {
                banner.setAdSize(OguryBannerAdSize.MPU_300x250);
            }
            banner.setListener(createOguryBannerAdListener());
            banner.loadAd();
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }

        // true only means loading has started; success or failure is reported later by onAdLoaded
        // or onAdError.
        return true;
    }

    @Override
    protected void unloadInternal() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }

    private OguryBannerAdListener createOguryBannerAdListener() {
        return new OguryBannerAdListener() {
            @Override
            public void onAdLoaded() {
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onAdDisplayed() {

            }

            @Override
            public void onAdError(OguryError oguryError) {
                notifyListenerThatAdFailedToLoad(oguryError.getLocalizedMessage());
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {
                notifyListenerPauseForAd();
                notifyListenerThatAdWasClicked();
            }
        };
    }
}
