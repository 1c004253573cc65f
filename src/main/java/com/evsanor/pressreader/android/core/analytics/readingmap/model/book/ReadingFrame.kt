/*
 * A timed group of fragments. Timestamp and duration can change after construction so that the
 * enclosing event frame can fill them in, and serialize lists each fragment's JSON in order.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap.model.book

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class ReadingFrame(
    var timestamp: Long = 0,
    var duration: Long = 0,
    private val fragments: List<ReadingFragment>
) {

    fun serialize(): JsonElement =
        JsonObject().apply {
            addProperty("timestamp", timestamp)
            addProperty("duration", duration)
            val fragmentArray = JsonArray()
            fragments.forEach { fragment ->
                fragmentArray.add(fragment.serialize())
            }
            add("fragments", fragmentArray)
        }
}
