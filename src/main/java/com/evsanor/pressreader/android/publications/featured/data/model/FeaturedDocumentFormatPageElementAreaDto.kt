/*
 * Holds one rectangular area of a page element as four Double values, read from JSON keys x, y,
 * width and height. It converts field by field to and from
 * FeaturedContentEntity.Document.Format.Area.
 */
package com.evsanor.pressreader.android.publications.featured.data.model

import com.google.gson.annotations.SerializedName

class FeaturedDocumentFormatPageElementAreaDto(
        @SerializedName("x")
        val x: Double,
        @SerializedName("y")
        val y: Double,
        @SerializedName("width")
        val width: Double,
        @SerializedName("height")
        val height: Double
) {
    companion object {
        /**
         * Each value is copied unchanged, with no rounding or range check.
         */
        fun fromEntity(entity: FeaturedContentEntity.Document.Format.Area): FeaturedDocumentFormatPageElementAreaDto {
            return FeaturedDocumentFormatPageElementAreaDto(
                    x = entity.x,
                    y = entity.y,
                    width = entity.width,
                    height = entity.height
            )
        }
    }

    /**
     * The Area constructor receives x, y, width and height by position, in that order.
     */
    fun toEntity(): FeaturedContentEntity.Document.Format.Area {
        return FeaturedContentEntity.Document.Format.Area(
                x,
                y,
                width,
                height
        )
    }


}
