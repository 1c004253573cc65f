/*
 * Keeps a document thumbnail's width, height and image id, each of which may be null. It converts
 * to and from FeaturedContentEntity.Document.Thumbnail.
 */
package com.evsanor.pressreader.android.publications.featured.data.model

import com.google.gson.annotations.SerializedName

data class FeaturedDocumentThumbnailDto(
        @SerializedName("width")
        val width: Int?,
        @SerializedName("height")
        val height: Int?,
        @SerializedName("imageId")
        val imageId: String?
) {
    companion object {
        /**
         * Values are copied as they are, and nulls stay null.
         */
        fun fromEntity(entity: FeaturedContentEntity.Document.Thumbnail): FeaturedDocumentThumbnailDto {
            return FeaturedDocumentThumbnailDto(
                    width = entity.width,
                    height = entity.height,
                    imageId = entity.imageId
            )
        }
    }

    /**
     * The Thumbnail constructor receives width, height and imageId by position, in that order.
     */
    fun toEntity(): FeaturedContentEntity.Document.Thumbnail {
        return FeaturedContentEntity.Document.Thumbnail(
                width,
                height,
                imageId
        )
    }
}
