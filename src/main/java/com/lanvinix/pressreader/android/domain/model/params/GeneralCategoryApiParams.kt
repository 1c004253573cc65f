/*
 * Holds the query parameters for a category request. toMap turns them into string pairs for the
 * request, and the Parcel code lets them travel between Android components. toMap adds nullable
 * fields only when they are set, but it always adds supplement, cre, offset and limit.
 * writeToParcel and CREATOR must keep the same field order, because Parcel reads are positional.
 */
package com.lanvinix.pressreader.android.domain.model.params

import android.os.Parcel
import android.os.Parcelable

data class GeneralCategoryApiParams(
    val orderBy: String? = null,
    val has: String? = null,
    val supplement: Int = 0,
    val cre: Int = 0,
    val cids: List<String>? = null,
    var categories: Set<Long>? = null,
    val free: Int? = null,
    var offset: Int = 0,
    val limit: Int = 20
) : Parcelable {

    /**
     * Puts has, parsed as a Long, ahead of the categories. For example, has="7" with categories
     * {3, 9} gives [7, 3, 9]. A has value that is not numeric throws NumberFormatException.
     */
    fun idList(): List<Long> {
        val idList = mutableListOf<Long>()
        has?.let {
            idList.add(it.toLong())
        }
        categories?. let {
            idList.addAll(it)
        }
        return idList.toList()
    }

    fun getCategoriesList(): List<Long> {
        return categories?.toList() ?: listOf()
    }

    fun isFree(): Boolean {
        // Any value other than 1, including null, counts as not free.
        return free == 1
    }

    fun toMap(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()

        orderBy?.let {
            map["orderBy"] = it
        }
        has?.let {
            map["has"] = it
        }
        cids?.let {
            // The cids go out under the key "cid" as one comma-joined value. For example,
            // ["a","b"] becomes "a,b", and an empty list becomes an empty string.
            map["cid"] = it.joinToString(",")
        }
        free?.let {
            map["free"] = it.toString()
        }
        map["supplement"] = supplement.toString()
        map["cre"] = cre.toString()
        map["offset"] = offset.toString()
        map["limit"] = limit.toString()

        return map
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderBy)
        parcel.writeString(has)
        parcel.writeInt(supplement)
        parcel.writeInt(cre)
        parcel.writeStringList(cids)
        // Nullable values are written as a presence flag followed by the value
        categories?.let {
            parcel.writeInt(1)
            // The set is written as its size followed by each element in iteration order, which
            // createFromParcel reads back in the same sequence.
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeLong(it)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        free?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)

        }?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(offset)
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralCategoryApiParams> = object : Parcelable.Creator<GeneralCategoryApiParams> {
            override fun createFromParcel(parcel: Parcel): GeneralCategoryApiParams {
                return GeneralCategoryApiParams(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A LinkedHashSet keeps the element order written by writeToParcel, and it
                        // is presized to the stored count.
                        val size = parcel.readInt()
                        val newSet = LinkedHashSet<Long>(size)
                        repeat(size) {
                            newSet.add(parcel.readLong())
                        }
                        newSet
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GeneralCategoryApiParams?> {
                return arrayOfNulls(size)
            }
        }
    }

}
