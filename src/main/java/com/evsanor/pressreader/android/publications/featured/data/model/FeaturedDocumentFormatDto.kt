/*
 * Carries one document format between Gson JSON, keyed by the SerializedName values, and
 * FeaturedContentEntity.Document.Format, converting both ways and passing each page to
 * FeaturedDocumentFormatPageDto.
 */
package com.evsanor.pressreader.android.publications.featured.data.model

import com.google.gson.annotations.SerializedName

data class FeaturedDocumentFormatDto(
        @SerializedName("contentType")
        val contentType: String?,
        @SerializedName("contentId")
        val contentId: String?,
        @SerializedName("contentLength")
        val contentLength: Int?,
        @SerializedName("pages")
        val pages: List<FeaturedDocumentFormatPageDto>?
) {
    companion object {
        /**
         * Null entries are dropped before mapping, so three entity pages with one null give two
         * DTOs; a null list stays null.
         */
        fun fromEntity(entity: FeaturedContentEntity.Document.Format): FeaturedDocumentFormatDto {
            return FeaturedDocumentFormatDto(
                    contentType = entity.contentType,
                    contentId = entity.contentId,
                    contentLength = entity.contentLength,
                    pages = entity.pages?.filterNotNull()?.map { FeaturedDocumentFormatPageDto.fromEntity(it) }
            )
        }
    }

    /**
     * Arguments are positional, so their order must match the Format constructor.
     */
    fun toEntity(): FeaturedContentEntity.Document.Format {
        return FeaturedContentEntity.Document.Format(
                contentType,
                contentId,
                contentLength,
                pages?.map { it.toEntity() }
        )
    }
}
