/*
 * Mirrors one page of a document format: its number, size, image id and page elements. It converts
 * to and from FeaturedContentEntity.Document.Format.Page and hands each element to
 * FeaturedDocumentFormatPageElementDto.
 */
package com.evsanor.pressreader.android.publications.featured.data.model

import com.google.gson.annotations.SerializedName

data class FeaturedDocumentFormatPageDto(
        @SerializedName("pageNumber")
        val pageNumber: Int,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
        @SerializedName("imageId")
        val imageId: String?,
        @SerializedName("elements")
        val elements: List<FeaturedDocumentFormatPageElementDto>?
) {
    companion object {
        /**
         * Unlike the format's page list, elements are mapped without removing nulls; a null
         * element list stays null rather than becoming empty.
         */
        fun fromEntity(entity: FeaturedContentEntity.Document.Format.Page): FeaturedDocumentFormatPageDto {
            return FeaturedDocumentFormatPageDto(
                    pageNumber = entity.pageNumber,
                    width = entity.width,
                    height = entity.height,
                    imageId = entity.imageId,
                    elements = entity.elements?.map { FeaturedDocumentFormatPageElementDto.fromEntity(it) }
            )
        }
    }

    /**
     * Arguments are positional in the order number, width, height, imageId, elements, and that
     * order must match the Page constructor.
     */
    fun toEntity(): FeaturedContentEntity.Document.Format.Page {
        return FeaturedContentEntity.Document.Format.Page(
                pageNumber,
                width,
                height,
                imageId,
                elements?.map { it.toEntity() }
        )
    }
}
