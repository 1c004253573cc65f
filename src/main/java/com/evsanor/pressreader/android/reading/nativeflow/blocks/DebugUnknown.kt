/*
 * Keeps a JSON element as pretty-printed text for display, with type Int.MAX_VALUE and no token.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

class DebugUnknown(jsonElement: JsonElement) : FlowBlock {

    val json: String
    override val itemId: Long = hashCode().toLong()
    override val type: Int = Int.MAX_VALUE
    override val token: String? = null

    /**
     * Serializes once at construction, so only the text is kept, not the element.
     */
    init {
        json = GsonBuilder().setPrettyPrinting().create().toJson(jsonElement)
    }
}
