/*
 * Holds one listing entry as a serializable data class in which every property has a default. A
 * bare ListItem() is therefore an ARTICLE with null fields and false flags. toCard copies a subset
 * of these fields into an ArticleDetail and takes imageMedium from the three image sizes.
 */
package app.listing

import app.content.Embed
import app.model.Author
import java.io.Serializable
import java.util.Date
import model.ArticleType
import model.Sponsor

/**
 * Equality and hash cover every property, including the var ones, so changing an item held in a
 * hashed collection can strand it.
 */
data class ListItem(
    val id: String? = null,
    val type: ArticleType = ArticleType.ARTICLE,
    val duration: String? = null,
    val link: String? = null,

    val categoryName: String? = null,

    val title: String? = null,
    var imageSmall: String? = null,
    var imageMedium: String? = null,
    var imageTower: String? = null,
    val imageDescription: String? = null,
    val imageCopyright: String? = null,

    var lifestyle: Boolean = false,

    var kicker: String? = null,
    var isActiveLive: Boolean? = null,
    var genre: String? = null,

    var authors: List<Author>? = null,

    var datePublication: Date? = null,
    var dateModification: Date? = null,

    val lead: String? = null,
    val mediaFile: String? = null,
    val mediaDuration: String? = null,
    val mediaTitle: String? = null,
    val embed: Embed? = null,
    val sponsor: Sponsor? = null,
    val tags: List<String>? = null,

    val paid: Boolean = false,
    var paused: Boolean = false,

    val videoList: Boolean = false,
    val typeName: String? = null,

    val sectionTitle: String? = null,

    val layout: String? = null,
    val customLayout: String? = null,

    val seriesName: String? = null
) : ListElement, Serializable
