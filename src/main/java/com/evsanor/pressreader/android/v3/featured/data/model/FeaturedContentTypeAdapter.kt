/*
 * Chooses the concrete featured item class from the JSON "type" field when reading, and writes an
 * item by its own runtime class. FeaturedContentHotSpotTypeAdapter reads the type field, and each
 * of its three results picks one subclass.
 */
package com.evsanor.pressreader.android.v3.featured.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads a featured item as the subclass its "type" names; an unknown or missing type reads as
 * [FeaturedContentDto.Empty].
 */
object FeaturedContentTypeAdapter : JsonSerializer<FeaturedContentDto>, JsonDeserializer<FeaturedContentDto> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): FeaturedContentDto {
        // Gson gives null when the field is absent; asJsonObject throws if the item is not a JSON
        // object.
        val type = json.asJsonObject.get("type")
        return when (FeaturedContentHotSpotTypeAdapter.deserialize(type, null, context)) {
            FeaturedContentDto.FeaturedContentHotSpotType.PUBLICATION ->
                context.deserialize(json, FeaturedContentDto.Publication::class.java)
            FeaturedContentDto.FeaturedContentHotSpotType.DOCUMENT ->
                context.deserialize(json, FeaturedContentDto.Document::class.java)
            // Built directly, so no other field of the JSON is read.
            FeaturedContentDto.FeaturedContentHotSpotType.EMPTY -> FeaturedContentDto.Empty()
        }
    }

    /**
     * Serializing by runtime class writes the subclass's own fields.
     */
    override fun serialize(src: FeaturedContentDto, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
