/*
 * Carries the paging and filter values for a books category request and makes them Parcelable, so
 * Android can pass them between components. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: token, type name, category id behind a presence flag, then limit.
 */
package com.lanvinix.pressreader.android.domain.model.params

import android.os.Parcel
import android.os.Parcelable

data class BooksCategoryApiParams(
    var continuationToken: String? = null,
    val type: BooksCategoryType = BooksCategoryType.ALL,
    val categoryId: Int? = null,
    val limit: Int = 20
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        BooksCategoryType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(continuationToken)
        parcel.writeString(type.name)
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int = 0

    enum class BooksCategoryType {

        FEATURED,
        NEWS_RELEASES,
        JUST_ADDED,
        ALL;
    }

    companion object CREATOR : Parcelable.Creator<BooksCategoryApiParams> {
        override fun createFromParcel(parcel: Parcel): BooksCategoryApiParams {
            return BooksCategoryApiParams(parcel)
        }

        override fun newArray(size: Int): Array<BooksCategoryApiParams?> {
            return arrayOfNulls(size)
        }
    }
}
