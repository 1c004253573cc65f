/*
 * Describes one page element, with its url, type and areas, for JSON and converts it to and from
 * FeaturedContentEntity.Document.Format.Element. Each area goes through
 * FeaturedDocumentFormatPageElementAreaDto.
 */
package com.evsanor.pressreader.android.publications.featured.data.model

import com.google.gson.annotations.SerializedName

class FeaturedDocumentFormatPageElementDto(
        @SerializedName("url")
        val url: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("areas")
        val areas: List<FeaturedDocumentFormatPageElementAreaDto>?
) {
    companion object {
        /**
         * The entity's areas are mapped without a null check, so the DTO built here always holds a
         * list.
         */
        fun fromEntity(entity: FeaturedContentEntity.Document.Format.Element): FeaturedDocumentFormatPageElementDto {
            return FeaturedDocumentFormatPageElementDto(
                    url = entity.url,
                    type = entity.type,
                    areas = entity.areas.map { FeaturedDocumentFormatPageElementAreaDto.fromEntity(it) }
            )
        }
    }

    /**
     * Missing areas in JSON become an empty list, so the entity never receives null. JSON with no
     * areas therefore converts back with an empty list.
     */
    fun toEntity(): FeaturedContentEntity.Document.Format.Element {
        return FeaturedContentEntity.Document.Format.Element(
                url,
                type,
                areas?.map { it.toEntity() } ?: emptyList()
        )
    }
}
