/*
 * A frame for one content-read event that holds one or two reading frames. Its JSON has the
 * context, length and sample flag, plus the JSON of each inner frame in order. Setting the reading
 * duration or start timestamp also sets it on every inner frame.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap.model.book

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.analytics.readingmap.model.BaseFrame

data class ContentReadEventFrame(
    private val context: String,
    private val contentLength: Long,
    private val isSample: Boolean,
    private val frames: List<ReadingFrame>
) : BaseFrame() {

    /**
     * An empty list or three or more inner frames makes the frame invalid.
     */
    override fun isValid(): Boolean = frames.size == 2 || frames.size == 1

    override fun serialize(): JsonElement {
        return JsonObject().apply {
            addProperty("context", context)
            addProperty("contentLength", contentLength)
            addProperty("isSample", isSample)
            val frameArray = JsonArray()
            frames.forEach { frame ->
                frameArray.add(frame.serialize())
            }
            add("frames", frameArray)
        }
    }

    override fun setReadingDuration(readingDuration: Long) {
        super.setReadingDuration(readingDuration)
        // Inner frames get the reading duration, which has pauses removed, not the total viewing
        // duration.
        frames.forEach { it.duration = readingDuration }
    }

    override fun setStartTimestamp(startTimestamp: Long) {
        super.setStartTimestamp(startTimestamp)
        frames.forEach { it.timestamp = startTimestamp }
    }
}
