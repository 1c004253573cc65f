/*
 * Holds one subscription offer as strings and flags: price, issue balance, feature texts,
 * featured/popular markers, renewal and print options, and an optional promo campaign. It can be
 * passed as a Parcelable. Price helpers strip the display price down to digits and dots to get a
 * number and its currency text. getFormatterString fills {price}, {duration} and {start_date}
 * placeholders from the price and the promo. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.evsanor.pressreader.android.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsanor.pressreader.android.utils.misc.Extensions;
import com.evsanor.pressreader.android.utils.misc.StringFormatterKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class Subscription implements Parcelable {

    /**
     * Android's Parcelable factory, which rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    private String mId;
    private String mName;

    private String mPrice;
    private String mIssueBalance;
    private String mAdditionalIssuesPrice;

    private String mAlerts;
    private String mBackIssues;
    private String mAutoDownloads;

    private String mReadingMap;
    private boolean mIsFeatured;
    private boolean mIsPopular;

    private PromoCampaign mPromoCampaign;

    private boolean mAutoRenewed;
    private boolean mPrintSubscription;

    public Subscription() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value. Booleans travel as bytes, where nonzero means true.
     */
    protected Subscription(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mPrice = in.readString();
        mIssueBalance = in.readString();
        mAdditionalIssuesPrice = in.readString();
        mAlerts = in.readString();
        mBackIssues = in.readString();
        mAutoDownloads = in.readString();
        mReadingMap = in.readString();
        mIsFeatured = in.readByte() != 0;
        mIsPopular = in.readByte() != 0;
        mAutoRenewed = in.readByte() != 0;
        mPrintSubscription = in.readByte() != 0;
        mPromoCampaign = in.readParcelable(PromoCampaign.class.getClassLoader());
    }

    /**
     * Removes every character that is not a digit or '.'. Example: "$4.99" becomes "4.99" and "CAD
     * 12.50" becomes "12.50".
     */
    private String cleanPrice() {
        return mPrice.replaceAll("[^\\d.]+", "");
    }

    /**
     * Same stripping as cleanPrice, but -1.0 is passed where getPriceRaw passes 0.0, so
     * isFreeSubscription and getPriceRaw can disagree on a price with no digits.
     */
    private double parsePrice(String data) {
        return Extensions.tryParse(data.replaceAll("[^\\d.]+", ""), -1.0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdditionalIssuesPrice() {
        return mAdditionalIssuesPrice;
    }

    public String getAlerts() {
        return mAlerts;
    }

    public String getAutoDownloads() {
        return mAutoDownloads;
    }

    public boolean getAutoRenewed() {
        return mAutoRenewed;
    }

    public String getBackIssues() {
        return mBackIssues;
    }

    /**
     * Returns what remains once the numeric part is removed. Example: "CAD 12.50" gives "CAD". It
     * returns "" when the price is not positive or the digits are not contiguous in mPrice, as
     * with "$1,299.00", where "1299.00" is not a substring.
     */
    public String getCurrency() {
        double priceRaw = getPriceRaw();
        String clean = cleanPrice();
        if (priceRaw > 0 && mPrice.contains(clean)) {
            return mPrice.replace(clean, "").trim();
        }
        return "";
    }

    /**
     * Without a promo, {duration} and {start_date} become empty strings. {price} always gets the
     * raw display price.
     */
    public String getFormatterString(String srcString) {
        PromoCampaign promo = getPromoCampaign();

        HashMap<String, String> formatterMap = new HashMap<>();
        formatterMap.put("{price}", getPrice());
        if (promo != null) {
            // The start date is today plus the promo duration in days. With a 30-day promo, it
            // shows the date 30 days from now as "d MMM yyyy" in the default locale.
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DAY_OF_MONTH, promo.getDuration());

            formatterMap.put("{duration}", String.valueOf(promo.getDuration()));
            formatterMap.put("{start_date}", new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(startDate.getTime()));
        } else {
            formatterMap.put("{duration}", "");
            formatterMap.put("{start_date}", "");
        }

        return StringFormatterKt.formatString(srcString, formatterMap);
    }

    public String getId() {
        return mId;
    }

    public String getIssueBalance() {
        return mIssueBalance;
    }

    public String getName() {
        return mName;
    }

    public String getPrice() {
        return mPrice;
    }

    /**
     * The numeric price, using the digits-and-dots string from cleanPrice with 0.0 passed as the
     * fallback.
     */
    public double getPriceRaw() {
        return Extensions.tryParse(cleanPrice(), 0.0);
    }

    public boolean getPrintSubscription() {
        return mPrintSubscription;
    }

    public PromoCampaign getPromoCampaign() {
        return mPromoCampaign;
    }

    public String getReadingMap() {
        return mReadingMap;
    }

    public boolean isFeatured() {
        return mIsFeatured;
    }

    /**
     * True only when the stripped price parses to exactly zero, for example "$0.00".
     */
    public boolean isFreeSubscription() {
        return parsePrice(mPrice) == 0;
    }

    public boolean isPopular() {
        return mIsPopular;
    }

    public void setAdditionalIssuesPrice(String additionalIssuesPrice) {
        this.mAdditionalIssuesPrice = additionalIssuesPrice;
    }

    public void setAlerts(String alerts) {
        this.mAlerts = alerts;
    }

    public void setAutoDownloads(String autoDownloads) {
        this.mAutoDownloads = autoDownloads;
    }

    public void setAutoRenewed(boolean autoRenewed) {
        this.mAutoRenewed = autoRenewed;
    }

    public void setBackIssues(String backIssues) {
        this.mBackIssues = backIssues;
    }

    public void setFeatured(boolean featured) {
        this.mIsFeatured = featured;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setIssueBalance(String issueBalance) {
        this.mIssueBalance = issueBalance;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPopular(boolean popular) {
        this.mIsPopular = popular;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public void setPrintSubscription(boolean printSubscription) {
        this.mPrintSubscription = printSubscription;
    }

    public void setPromoCampaign(PromoCampaign promoCampaign) {
        this.mPromoCampaign = promoCampaign;
    }

    public void setReadingMap(String readingMap) {
        this.mReadingMap = readingMap;
    }

    /**
     * The order here defines the wire format read back by the Parcel constructor. The promo
     * campaign is written last and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mPrice);
        dest.writeString(mIssueBalance);
        dest.writeString(mAdditionalIssuesPrice);
        dest.writeString(mAlerts);
        dest.writeString(mBackIssues);
        dest.writeString(mAutoDownloads);
        dest.writeString(mReadingMap);
        dest.writeByte((byte) (mIsFeatured ? 1 : 0));
        dest.writeByte((byte) (mIsPopular ? 1 : 0));
        dest.writeByte((byte) (mAutoRenewed ? 1 : 0));
        dest.writeByte((byte) (mPrintSubscription ? 1 : 0));
        dest.writeParcelable(mPromoCampaign, flags);
    }
}
