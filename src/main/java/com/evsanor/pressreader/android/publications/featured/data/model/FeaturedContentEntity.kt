/*
 * Models featured content as a closed set of three shapes: a publication with its latest issue, a
 * document with formats and paged link areas, or Empty. Because the interface is sealed, a when
 * over its subtypes can be exhaustive without an else branch. Most fields are nullable, so readers
 * must handle absent values.
 */
package com.evsanor.pressreader.android.publications.featured.data.model

import java.util.Date

sealed interface FeaturedContentEntity {
    data class Publication(
        val id: Int?,
        val cid: String?,
        val type: String?,
        val displayName: String?,
        val displayNameLang: String?,
        val slug: String?,
        val language: String?,
        val isSupplement: Boolean?,
        val isFree: Boolean?,
        val isSmart: Boolean?,
        val rank: Int?,
        val latestIssue: LatestIssue?,
        val categories: List<Int>?,
        val countries: List<String?>?
    ) : FeaturedContentEntity {
        /**
         * This nested Page holds only width and height, and is distinct from Document.Format.Page.
         */
        data class LatestIssue(
            val issueDate: Date?,
            val firstPage: Page?
        ) {
            data class Page(
                val width: Int?,
                val height: Int?
            )
        }
    }

    /**
     * The id is typed Any, so consumers need a runtime type check before using it.
     */
    data class Document(
        val id: Any,
        val title: String,
        val language: String?,
        val readingDirection: String?,
        val ownerId: Int?,
        val thumbnail: Thumbnail?,
        val formats: List<Format>?
    ) : FeaturedContentEntity {
        data class Thumbnail(
            val width: Int?,
            val height: Int?,
            val imageId: String?
        )

        data class Format(
            val contentType: String?,
            val contentId: String?,
            val contentLength: Int?,
            val pages: List<Page>?
        ) {
            /**
             * Unlike most fields here, pageNumber, width and height are non-null, so every page
             * must supply them.
             */
            data class Page(
                val pageNumber: Int,
                val width: Int,
                val height: Int,
                val imageId: String?,
                val elements: List<Element>?
            )

            /**
             * Each element ties a url and type to one or more areas on the page.
             */
            data class Element(
                val url: String,
                val type: String,
                val areas: List<Area>
            )

            data class Area(
                val x: Double,
                val y: Double,
                val width: Double,
                val height: Double
            )
        }
    }

    /**
     * A data object is a single instance, so every empty result compares equal and prints as
     * Empty.
     */
    data object Empty : FeaturedContentEntity
}
