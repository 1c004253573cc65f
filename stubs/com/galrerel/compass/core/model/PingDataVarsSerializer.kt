// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.core.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A map of variables goes out as a list of [name, value] pairs, in the map's order.
 */
class PingDataVarsSerializer : JsonSerializer<Map<*, *>> {
    override fun serialize(src: Map<*, *>, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val pairs = JsonArray(src.size)
        for ((name, value) in src) {
            val pair = JsonArray(2)
            pair.add(name?.toString())
            pair.add(value?.toString())
            pairs.add(pair)
        }
        return pairs
    }
}
