/*
 * Parcelable value for a circular hotspot: an id, a latitude and longitude, and a radius.
 */
package com.evsanor.pressreader.android.core.hotzone.model

import android.os.Parcel
import android.os.Parcelable

data class HotspotLocation(
    val id: String,
    val lat: Double,
    val lng: Double,
    val radius: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeLong(radius)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, lat, lng, radius); changing
     * either order breaks round trips, and a null id read back throws.
     */
    companion object CREATOR : Parcelable.Creator<HotspotLocation> {
        override fun createFromParcel(parcel: Parcel): HotspotLocation {
            return HotspotLocation(
                id = parcel.readString()!!,
                lat = parcel.readDouble(),
                lng = parcel.readDouble(),
                radius = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<HotspotLocation?> {
            return arrayOfNulls(size)
        }
    }
}
