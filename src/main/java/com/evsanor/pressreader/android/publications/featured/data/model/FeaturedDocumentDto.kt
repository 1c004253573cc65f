/*
 * Gson model of a featured document with a two-way, field-for-field mapping to
 * FeaturedContentEntity.Document. Thumbnail and formats are converted through their own DTO
 * mappers. Because id is typed Any, whatever Gson produces for it is passed to the entity
 * unchanged.
 */
package com.evsanor.pressreader.android.publications.featured.data.model

import com.google.gson.annotations.SerializedName

data class FeaturedDocumentDto(
    @SerializedName("id") val id: Any,
    @SerializedName("title") val title: String,
    @SerializedName("language") val language: String?,
    @SerializedName("readingDirection") val readingDirection: String?,
    @SerializedName("ownerId") val ownerId: Int?,
    @SerializedName("thumbnail") val thumbnail: FeaturedDocumentThumbnailDto?,
    @SerializedName("formats") val formats: List<FeaturedDocumentFormatDto>?
) {

    /**
     * A null thumbnail or formats list stays null here instead of becoming empty.
     */
    fun toEntity(): FeaturedContentEntity.Document =
        FeaturedContentEntity.Document(
            id = id,
            title = title,
            language = language,
            readingDirection = readingDirection,
            ownerId = ownerId,
            thumbnail = thumbnail?.toEntity(),
            formats = formats?.map { it.toEntity() }
        )

    companion object {
        // Null entries in the entity's formats list are dropped, so a list such as [a, null, b]
        // maps to two DTOs.
        fun fromEntity(entity: FeaturedContentEntity.Document): FeaturedDocumentDto =
            FeaturedDocumentDto(
                id = entity.id,
                title = entity.title,
                language = entity.language,
                readingDirection = entity.readingDirection,
                ownerId = entity.ownerId,
                thumbnail = entity.thumbnail?.let(FeaturedDocumentThumbnailDto::fromEntity),
                formats = entity.formats?.filterNotNull()?.map(FeaturedDocumentFormatDto::fromEntity)
            )
    }
}
