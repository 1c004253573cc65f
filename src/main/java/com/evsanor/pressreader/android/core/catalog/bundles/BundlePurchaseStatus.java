/*
 * Base for the result of a bundle purchase. Subclasses supply the price and the status text, while
 * this class holds the pending order id and challenge URL that callers set and read back.
 */
package com.evsanor.pressreader.android.core.catalog.bundles;

public abstract class BundlePurchaseStatus {
    public static final String BUNDLE_ALREADY_APPLIED = "promocode not applied:";
    public static final String CANNOT_CREATE_SUBSCRIPTION = "cannot create subscription";
    public static final String CREDIT_CARD_REQUIRED = "credit card required";
    public static final String STATUS = "status";
    protected String mChallengeUrl;
    protected String mPendingOrderId;
    protected String mStatus;

    public abstract float getPrice();

    public String getChallengeUrl() {
        return this.mChallengeUrl;
    }

    public String getPendingOrderId() {
        return this.mPendingOrderId;
    }

    public abstract String getStatus();

    /**
     * Case-insensitive substring test on the subclass's status. "OK: applied" and "ok:" both count
     * as success, but "ok" without a colon does not.
     */
    public boolean isSuccess() {
        return getStatus().toLowerCase().contains("ok:");
    }

    public void setChallengeUrl(String mChallengeUrl) {
        this.mChallengeUrl = mChallengeUrl;
    }

    public void setPendingOrderId(String mPendingOrderId) {
        this.mPendingOrderId = mPendingOrderId;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
