/*
 * Sends a map of integer keys to strings through an Android Parcel. writeToParcel writes the whole
 * map with writeMap, and fromParcel reads it back into a new HashMap. After a round trip the
 * entries are the same, but the restored map is always a HashMap, whatever map type was passed in.
 */
package com.evsanor.pressreader.android.registration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class BillingInfoUiData implements Parcelable {

    public static final Creator<BillingInfoUiData> CREATOR = new Creator<BillingInfoUiData>() {
        @Override
        public BillingInfoUiData createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public BillingInfoUiData[] newArray(int i) {
            return new BillingInfoUiData[i];
        }
    };
    public Map<Integer, String> values;

    public BillingInfoUiData(Map<Integer, String> map) {
        // The caller's map is stored as given, not copied, so later changes to it change what gets
        // written to a parcel.
        this.values = map;
    }

    public static BillingInfoUiData fromParcel(Parcel parcel) {
        HashMap<Integer, String> hashMap = new HashMap<>();
        parcel.readMap(hashMap, HashMap.class.getClassLoader());
        return new BillingInfoUiData(hashMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeMap(this.values);
    }
}
