package com.evsanor.pressreader.android.core.catalog.bundles;

/**
 * The answer to a purchase of a flexible bundle (one whose titles were chosen): the full price, the
 * discount and the price left to pay.
 */
public class FlexibleBundlePurchaseStatus extends BundlePurchaseStatus {
    private float mFullPrice;
    private float mDiscount;
    private float mAdjustedPrice;

    private static float parse(String value) {
        try {
            return value != null ? Float.parseFloat(value.trim()) : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public float getFullPrice() { return mFullPrice; }

    public void setFullPrice(String fullPrice) { mFullPrice = parse(fullPrice); }

    public float getDiscount() { return mDiscount; }

    public void setDiscount(String discount) { mDiscount = parse(discount); }

    public float getAdjustedPrice() { return mAdjustedPrice; }

    public void setAdjustedPrice(String adjustedPrice) { mAdjustedPrice = parse(adjustedPrice); }

    /** The price left to pay. */
    @Override
    public float getPrice() {
        return mAdjustedPrice;
    }

    @Override
    public String getStatus() {
        return mStatus != null ? mStatus : "";
    }
}
