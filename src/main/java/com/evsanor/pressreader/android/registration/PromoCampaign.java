/*
 * Carries one promotion length across Android parcels. writeToParcel writes that single int, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads it back.
 */
package com.evsanor.pressreader.android.registration;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The promotion a subscription plan carries: its length in days, after which the plan's price applies.
 */
public class PromoCampaign implements Parcelable {
    public static final Parcelable.Creator<PromoCampaign> CREATOR = new Parcelable.Creator<PromoCampaign>() {
        @Override
        public PromoCampaign createFromParcel(Parcel in) {
            return new PromoCampaign(in);
        }

        @Override
        public PromoCampaign[] newArray(int size) {
            return new PromoCampaign[size];
        }
    };

    private final int mDuration;

    public PromoCampaign(int duration) {
        mDuration = duration;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order, so a new field has to be
     * added to both.
     */
    protected PromoCampaign(Parcel in) {
        mDuration = in.readInt();
    }

    public int getDuration() {
        return mDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDuration);
    }
}
