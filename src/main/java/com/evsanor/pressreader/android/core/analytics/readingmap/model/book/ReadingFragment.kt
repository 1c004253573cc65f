/*
 * Marks a span of one named file, with offsets inside the fragment and absolute offsets, and
 * writes it as a JSON object.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap.model.book

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class ReadingFragment(
    val filename: String,
    val fragmentStartOffset: Int?,
    val fragmentEndOffset: Int?,
    val absoluteStartOffset: Int?,
    val absoluteEndOffset: Int?
) {
    fun serialize(): JsonElement {
        return JsonObject().apply {
            addProperty("filename", filename)
            // A null offset is written as 0, so in the output a missing offset cannot be told
            // apart from offset zero.
            addProperty("fragmentStartOffset", fragmentStartOffset ?: 0)
            addProperty("fragmentEndOffset", fragmentEndOffset ?: 0)
            addProperty("absoluteStartOffset", absoluteStartOffset ?: 0)
            addProperty("absoluteEndOffset", absoluteEndOffset ?: 0)
        }
    }
}
