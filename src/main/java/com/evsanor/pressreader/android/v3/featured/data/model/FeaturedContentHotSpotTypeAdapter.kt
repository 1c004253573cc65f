/*
 * Converts the featured-item type tag between JSON strings and the enum. Because the enum carries
 * @JsonAdapter, Gson uses this object rather than its default enum handling. The strings below,
 * not the @SerializedName annotations, therefore decide the mapping and must be kept in step by
 * hand.
 */
package com.evsanor.pressreader.android.v3.featured.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object FeaturedContentHotSpotTypeAdapter
    : JsonSerializer<FeaturedContentDto.FeaturedContentHotSpotType>,
    JsonDeserializer<FeaturedContentDto.FeaturedContentHotSpotType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeaturedContentDto.FeaturedContentHotSpotType =
        when (json?.asString) {
            // Matching is case-sensitive and any unknown tag falls back to EMPTY, so "publication"
            // and "Video" both yield EMPTY, as does a missing element.
            null -> FeaturedContentDto.FeaturedContentHotSpotType.EMPTY
            "Publication" -> FeaturedContentDto.FeaturedContentHotSpotType.PUBLICATION
            "Document" -> FeaturedContentDto.FeaturedContentHotSpotType.DOCUMENT
            else -> FeaturedContentDto.FeaturedContentHotSpotType.EMPTY
        }

    override fun serialize(
        src: FeaturedContentDto.FeaturedContentHotSpotType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        when (src) {
            null -> JsonNull.INSTANCE
            FeaturedContentDto.FeaturedContentHotSpotType.PUBLICATION -> JsonPrimitive("Publication")
            FeaturedContentDto.FeaturedContentHotSpotType.DOCUMENT -> JsonPrimitive("Document")
            // EMPTY is written as an empty string, which deserialize reads back as EMPTY through
            // its else branch, so the round trip holds.
            FeaturedContentDto.FeaturedContentHotSpotType.EMPTY -> JsonPrimitive("")
        }
}
