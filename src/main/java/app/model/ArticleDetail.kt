package app.model

import java.util.Date
import app.item.Item
import model.ArticleType
import model.Sponsor

/**
 * Every field but paid and the two display modes may be null; both modes start as WAITING, and
 * blocks is the only property that can be reassigned after construction.
 */
data class ArticleDetail(
    val id: String?,
    val type: ArticleType?,
    val duration: String?,
    val link: String?,
    val title: String?,
    val image: String?,
    val imageDescription: String?,
    val imageCopyright: String?,
    val kicker: String?,
    val authors: List<Any>?,
    val datePublication: Date?,
    val dateModification: Date?,
    val lead: String?,
    val notes: List<Any>? = null,
    val definitions: List<Any>? = null,
    val summary: List<Any>? = null,
    val `abstract`: List<Any>? = null,
    val transparency: List<Any>? = null,
    var blocks: List<Any>? = null,
    val photos: List<Any>? = null,
    val sponsor: Sponsor? = null,
    val tags: List<Any>? = null,
    val paid:Boolean=false,
    val typeName: String? = null,
    val sectionTitle: String? = null,
    val paywallStatus: DisplayMode = DisplayMode.WAITING,
    val premiumFeatureStatus: DisplayMode = DisplayMode.WAITING
) : Item
