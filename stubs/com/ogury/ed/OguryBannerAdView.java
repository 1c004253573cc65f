// Stand-in for the Ogury SDK (not served by any registry): called members only; no ad server is reached, so a load ends in an error.
package com.ogury.ed;

import android.content.Context;
import android.widget.FrameLayout;

import com.ogury.core.OguryError;

public class OguryBannerAdView extends FrameLayout {
    private String adUnit;
    private OguryBannerAdSize adSize = OguryBannerAdSize.SMALL_BANNER_320x50;
    private OguryBannerAdListener listener;

    public OguryBannerAdView(Context context) {
        super(context);
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setAdSize(OguryBannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setListener(OguryBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdError(new OguryError(2008, "No ad to serve for ad unit " + adUnit));
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
