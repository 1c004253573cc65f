/*
 * Describes the JSON shape of a document for Moshi, which generates an adapter for each annotated
 * class. A Document may carry a Thumbnail and a list of Formats. Each Format lists Pages, each
 * Page lists Elements, and each Element has a list of Areas given as x, y, width and height.
 */
package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Document(
    val id: Any,
    val title: String,
    val language: String?,
    val readingDirection: String?,
    val ownerId: Int?,
    val thumbnail: Thumbnail?,
    val formats: List<Format>?
) {
    @JsonClass(generateAdapter = true)
    data class Thumbnail(
        val width: Int?,
        val height: Int?,
        val imageId: String?
    )

    @JsonClass(generateAdapter = true)
    data class Format(
        val contentType: String?,
        val contentId: String?,
        val contentLength: Int?,
        val pages: List<Page>?
    ) {
        @JsonClass(generateAdapter = true)
        data class Page(
            val pageNumber: Int,
            val width: Int,
            val height: Int,
            val imageId: String?,
            val elements: List<Element>?
        )

        @JsonClass(generateAdapter = true)
        data class Element(
            val url: String,
            val type: String,
            val areas: List<Area>
        )

        @JsonClass(generateAdapter = true)
        data class Area(
            val x: Double,
            val y: Double,
            val width: Double,
            val height: Double
        )
    }
}
