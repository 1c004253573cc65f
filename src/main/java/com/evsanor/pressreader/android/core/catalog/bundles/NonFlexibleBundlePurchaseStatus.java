package com.evsanor.pressreader.android.core.catalog.bundles;

/**
 * The answer to a purchase of a bundle with a fixed set of titles: its price and status.
 */
public class NonFlexibleBundlePurchaseStatus extends BundlePurchaseStatus {
    private float mPrice;

    public void setPrice(String price) {
        try {
            mPrice = price != null ? Float.parseFloat(price.trim()) : 0f;
        } catch (NumberFormatException e) {
            mPrice = 0f;
        }
    }

    @Override
    public float getPrice() {
        return mPrice;
    }

    @Override
    public String getStatus() {
        return mStatus != null ? mStatus : "";
    }
}
