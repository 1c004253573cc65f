/*
 * Holds a trial-eligibility result that Gson fills from the promoCode, notEligibleReason and
 * isEligible keys, and that can be passed between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them: eligibility byte,
 * promo code, then reason. Equality and hashing look only at the eligibility flag.
 */
package com.evsanor.pressreader.android.banners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evsanor.pressreader.android.banners.BannerEligibilityResponse;

public class TrialEligibilityResponse
        implements Parcelable, BannerEligibilityResponse {

    public static final Creator<TrialEligibilityResponse> CREATOR = new Creator<TrialEligibilityResponse>() {
        @Override
        public TrialEligibilityResponse createFromParcel(Parcel in) {
            return new TrialEligibilityResponse(in);
        }

        @Override
        public TrialEligibilityResponse[] newArray(int size) {
            return new TrialEligibilityResponse[size];
        }
    };

    // Class Fields
    @SuppressWarnings("WeakerAccess")
    @SerializedName("promoCode")
    public String promoCode;
    @SuppressWarnings("WeakerAccess")
    @SerializedName("notEligibleReason")
    public int reason;
    @SuppressWarnings("WeakerAccess")
    @SerializedName("isEligible")
    public boolean eligible;

    // Constructor
    @SuppressWarnings({"EmptyMethod", "WeakerAccess"})
    public TrialEligibilityResponse() {
    }

    @SuppressWarnings("WeakerAccess")
    protected TrialEligibilityResponse(Parcel in) {
        // Reads must follow writeToParcel's order exactly (byte, string, int), or the fields come
        // out misaligned. Any non-zero byte counts as eligible.
        eligible = in.readByte() != 0;
        promoCode = in.readString();
        reason = in.readInt();
    }

    @Override
    public boolean isEligible() {
        return eligible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (eligible ? 1 : 0));
        dest.writeString(promoCode);
        dest.writeInt(reason);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrialEligibilityResponse)) {
            return false;
        }
        TrialEligibilityResponse that = (TrialEligibilityResponse) o;
        // Only the flag is compared, so two responses with different promo codes or reasons are
        // equal when both are eligible or both are not.
        return eligible == that.eligible;
    }

    @Override
    public int hashCode() {
        // Matches equals by using only the flag, so there are just two hash values, 1 and 0.
        return eligible ? 1 : 0;
    }
}
