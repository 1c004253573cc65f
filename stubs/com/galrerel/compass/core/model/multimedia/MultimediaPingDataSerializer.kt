// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.core.model.multimedia

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a multimedia ping with its own fields (a plain Gson, so this adapter is not met again).
 */
class MultimediaPingDataSerializer : JsonSerializer<MultimediaPingData> {
    private val gson = Gson()

    override fun serialize(src: MultimediaPingData, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        gson.toJsonTree(src, src.javaClass)
}
