/*
 * Describes a store product for an issue. It has seven fixed fields, set by the constructor or
 * read from a parcel, plus store details and bundle titles that callers set later. Price and
 * currency come from the store details: first the last pricing phase of the first subscription
 * offer, then the one-time offer. If neither exists, the price is 0 and the currency is "". The
 * subscription start date is recomputed on each call from the back-issue day count and the current
 * clock. Only the seven fixed fields go into a parcel, so a copy read from one has null store
 * details, titles and allCids until they are set again.
 */
package com.evsanor.pressreader.android.iap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.evsanor.pressreader.android.core.catalog.Newspaper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A store product the delivery queue offers for an issue (get-issues "product-id"), with the
 * store's details once they are known (price, currency, subscription offers).
 */
public class IapProduct implements Parcelable {

    private final String name;
    private final String sku;
    private final boolean subscription;
    private final boolean nonConsumable;
    private final boolean renewable;
    /**
     * The count of back-issue days, kept as text and parsed on each use.
     */
    private final String backIssues;
    private final String internalBundleId;

    /**
     * Null until setSkuDetails is called; price and currency read from it.
     */
    @Nullable
    private ProductDetails skuDetails;
    @Nullable
    private List<Newspaper> issuesWithOrder;
    @Nullable
    private Boolean allCids;

    public IapProduct(String name, String sku, boolean subscription, boolean nonConsumable, boolean renewable,
                      String backIssues, String internalBundleId) {
        this.name = name;
        this.sku = sku;
        this.subscription = subscription;
        this.nonConsumable = nonConsumable;
        this.renewable = renewable;
        this.backIssues = backIssues;
        this.internalBundleId = internalBundleId;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public boolean isNonConsumable() {
        return nonConsumable;
    }

    public boolean isRenewable() {
        return renewable;
    }

    public String getInternalBundleId() {
        return internalBundleId;
    }

    /**
     * A subscription reaches back-issues days into the past: issues dated after this day are in
     * it. Null when the product names no such count.
     */
    @Nullable
    public Date getSubscriptionStartDate() {
        // A null or empty count gives no start date.
        if (backIssues == null || backIssues.isEmpty()) return null;
        try {
            // "30" gives now minus 2,592,000,000 ms (30 days). Text that is not a number, such as
            // "abc", throws NumberFormatException and yields null.
            return new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(Long.parseLong(backIssues)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    public ProductDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(@Nullable ProductDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /** True when the store sells it as a subscription. */
    public boolean isGoogleSubscription() {
        // False while no store details are set, whatever the subscription flag says.
        return skuDetails != null && BillingClient.ProductType.SUBS.equals(skuDetails.getProductType());
    }

    /** The store price in the currency's units, 0 while the store details are unknown. */
    public double getPriceRaw() {
        ProductDetails.PricingPhase phase = pricingPhase();
        // The store's micros are divided by one million, so 9,990,000 becomes 9.99; a subscription
        // phase wins over a one-time offer.
        if (phase != null) return phase.getPriceAmountMicros() / 1_000_000.0;
        if (skuDetails != null && skuDetails.getOneTimePurchaseOfferDetails() != null) {
            return skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1_000_000.0;
        }
        return 0;
    }

    /** The store price as plain text without its currency (e.g. "9.99"), "0.00" while unknown. */
    public String getProductPrice() {
        // BigDecimal.valueOf goes through the double's decimal text, so 4.995 rounds HALF_UP to
        // "5.00". toPlainString prevents exponent form, so 1.0E7 is shown as "10000000.00".
        return java.math.BigDecimal.valueOf(getPriceRaw()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    public String getCurrency() {
        ProductDetails.PricingPhase phase = pricingPhase();
        // Uses the same source order as getPriceRaw, so the currency always belongs to the price
        // shown.
        if (phase != null) return phase.getPriceCurrencyCode();
        if (skuDetails != null && skuDetails.getOneTimePurchaseOfferDetails() != null) {
            return skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        }
        // Empty while the store details are unknown, matching a price of 0.
        return "";
    }

    /** The last (regular) pricing phase of the first subscription offer. */
    @Nullable
    private ProductDetails.PricingPhase pricingPhase() {
        // No details, no offer list or an empty list all give null, and callers then try the
        // one-time offer.
        if (skuDetails == null || skuDetails.getSubscriptionOfferDetails() == null
                || skuDetails.getSubscriptionOfferDetails().isEmpty()) return null;
        List<ProductDetails.PricingPhase> phases =
                skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
        // Phases of trial, 0.99 and 9.99 give the 9.99 phase; an empty phase list gives null.
        return phases.isEmpty() ? null : phases.get(phases.size() - 1);
    }

    /** The titles of the bundle this product buys, and whether the bundle covers every title. */
    public void setIssuesWithOrder(@Nullable List<Newspaper> issuesWithOrder, @Nullable Boolean allCids) {
        // Both values are replaced together, and either may be null.
        this.issuesWithOrder = issuesWithOrder;
        this.allCids = allCids;
    }

    @Nullable
    public List<Newspaper> getIssuesWithOrder() {
        return issuesWithOrder;
    }

    @Nullable
    public Boolean getAllCids() {
        return allCids;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so the two must change together.
     */
    protected IapProduct(Parcel in) {
        name = in.readString();
        sku = in.readString();
        subscription = in.readByte() != 0;
        nonConsumable = in.readByte() != 0;
        renewable = in.readByte() != 0;
        backIssues = in.readString();
        internalBundleId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The store details, titles and allCids are not written, so they are lost across a parcel.
        dest.writeString(name);
        dest.writeString(sku);
        // Booleans are stored as bytes 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (subscription ? 1 : 0));
        dest.writeByte((byte) (nonConsumable ? 1 : 0));
        dest.writeByte((byte) (renewable ? 1 : 0));
        dest.writeString(backIssues);
        dest.writeString(internalBundleId);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable framework finds the factory through this public static field named CREATOR.
     */
    public static final Creator<IapProduct> CREATOR = new Creator<IapProduct>() {
        @Override
        public IapProduct createFromParcel(Parcel in) {
            return new IapProduct(in);
        }

        @Override
        public IapProduct[] newArray(int size) {
            return new IapProduct[size];
        }
    };
}
