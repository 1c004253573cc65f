package com.evsanor.pressreader.android.reading.nativeflow.model

import com.google.gson.JsonArray

/**
 * The bookmark collections of a profile (a publication or a channel): profileId names it.
 */
class Collections(list: List<Collection>) : ArrayList<Collection>(list) {

    var profileId: String = ""

    /** An empty list; the numbers are the initial capacity and the profile's item count, both unused. */
    @Suppress("UNUSED_PARAMETER")
    constructor(initialCapacity: Int, itemCount: Int) : this(emptyList())

    companion object {
        /**
         * Each element of the array is a collection object; with skipInvalid, elements that are
         * not objects or have no id are left out.
         */
        @JvmStatic
        fun parse(array: JsonArray, skipInvalid: Boolean): Collections {
            val list = ArrayList<Collection>(array.size())
            for (element in array) {
                if (!element.isJsonObject) {
                    if (skipInvalid) continue
                    throw IllegalArgumentException("not a collection: $element")
                }
                val collection = Collection(element.asJsonObject)
                if (skipInvalid && collection.id == null) continue
                list.add(collection)
            }
            return Collections(list)
        }
    }
}
