/*
 * Describes one purchasable bundle product: its id, name, the subscription, consumable and
 * renewable flags, a price string formatted for display, and a billing period. The object can be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order, because the Parcel is read back purely by position. The period travels as an int
 * plus a "d" or "m" marker. getPriceRaw and getCurrency both build on cleanPrice: one turns the
 * price string into a number, the other recovers the currency text around it.
 */
package com.evsanor.pressreader.android.core.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.utils.misc.Extensions;

public class BundleProduct implements Parcelable {

    private int id;
    private String name;
    private boolean isSubscription;
    private boolean isConsumable;
    private boolean isRenewable;
    private String formattedPrice;
    private Period period;

    public BundleProduct() {
    }

    public BundleProduct(int id, String name, boolean isSubscription, boolean isConsumable, boolean isRenewable, String formattedPrice, Period period) {
        this.id = id;
        this.name = name;
        this.isSubscription = isSubscription;
        this.isConsumable = isConsumable;
        this.isRenewable = isRenewable;
        this.formattedPrice = formattedPrice;
        this.period = period;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and turns each boolean back
     * from its stored 1/0 int.
     */
    protected BundleProduct(Parcel in) {
        id = in.readInt();
        name = in.readString();
        isSubscription = in.readInt() == 1;
        isConsumable = in.readInt() == 1;
        isRenewable = in.readInt() == 1;
        formattedPrice = in.readString();
        // The period comes back from its count and its marker, and any marker other than "d" is
        // read as Months.
        period = new Period(in.readInt(), in.readString());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSubscription() {
        return isSubscription;
    }

    public void setSubscription(boolean subscription) {
        isSubscription = subscription;
    }

    public boolean isConsumable() {
        return isConsumable;
    }

    public void setConsumable(boolean consumable) {
        isConsumable = consumable;
    }

    public boolean isRenewable() {
        return isRenewable;
    }

    public void setRenewable(boolean renewable) {
        isRenewable = renewable;
    }

    public String getPrice() {
        return formattedPrice;
    }

    public void setPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public Period getPeriod() {
        return period;
    }

    public double getPriceRaw() {
        // Parses the digits-and-dots form of the price with 0d passed as the fallback, e.g.
        // "$4.99" becomes "4.99" and then 4.99.
        return Extensions.tryParse(cleanPrice(), 0d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(isSubscription ? 1 : 0);
        dest.writeInt(isConsumable ? 1 : 0);
        dest.writeInt(isRenewable ? 1 : 0);
        dest.writeString(formattedPrice);
        // The period must be set before parceling, because its value is dereferenced here.
        dest.writeInt(period.value);
        // Days is written as "d" and every other dimension as "m", which matches the decoding in
        // the Period constructor.
        dest.writeString(period.dimension == Period.PeriodDimension.Days ? "d" : "m");
    }

    public static final Creator<BundleProduct> CREATOR = new Creator<BundleProduct>() {
        @Override
        public BundleProduct createFromParcel(Parcel in) {
            return new BundleProduct(in);
        }

        @Override
        public BundleProduct[] newArray(int size) {
            return new BundleProduct[size];
        }
    };

    public static class Period {
        public int value;
        public PeriodDimension dimension;

        public Period(int value, @Nullable String dimension) {
            this.value = value;
            this.dimension = "d".equals(dimension) ? PeriodDimension.Days : PeriodDimension.Months;
        }

        public enum PeriodDimension {
            Days, Months
        }
    }

    private String cleanPrice() {
        // Removes every run of characters that are not digits or dots, e.g. "€12.50" gives "12.50"
        // and "1,299.00 $" gives "1299.00".
        return formattedPrice.replaceAll("[^\\d.]+", "");
    }

    public String getCurrency() {
        String currency = "";
        double rawPrice = getPriceRaw();
        String cleaned = cleanPrice();
        // A currency is only extracted when the price parses above zero and the cleaned digits
        // appear unbroken in the original. For "4.99 USD" the result is "USD". For "1,299.00 $"
        // the cleaned "1299.00" is not a substring, so "" is returned.
        if (!(rawPrice <= 0d) && formattedPrice.contains(cleaned)) {
            currency = formattedPrice.replace(cleaned, "").trim();
        }
        return currency;
    }
}
