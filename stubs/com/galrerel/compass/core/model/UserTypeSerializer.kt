// Stand-in for the Compass tracker SDK (not served by any registry): called members only.
package com.galrerel.compass.core.model

import app.page.PageMode
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A user type goes out as its number, written as a string.
 */
class UserTypeSerializer : JsonSerializer<PageMode> {
    override fun serialize(src: PageMode, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.value.toString())
}
