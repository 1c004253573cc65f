/*
 * Pairs an optional title with a category type and carries both through a Parcel. The title is
 * written first, then the type as a nested Parcelable. createFromParcel reads them back in that
 * same order.
 */
package com.lanvinix.pressreader.android.domain.model.publication

import android.os.Parcel
import android.os.Parcelable

data class PublicationCategoryEntity(
    var title: String? = null,
    var type: PublicationCategoryType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicationCategoryEntity> = object : Parcelable.Creator<PublicationCategoryEntity> {
            override fun createFromParcel(parcel: Parcel): PublicationCategoryEntity {
                // The type is read with this class's class loader and forced non-null with !!. A
                // Parcel holding a null type therefore makes createFromParcel throw
                // NullPointerException.
                return PublicationCategoryEntity(
                    parcel.readString(),
                    parcel.readParcelable<PublicationCategoryType>(PublicationCategoryEntity::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<PublicationCategoryEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
