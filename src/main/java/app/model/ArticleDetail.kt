/*
 * Holds everything a detailed article carries, from metadata, authors and dates to content block
 * lists, photos, sponsor and tags, typed as an Item. The toContent extension condenses it into a
 * ListItem for listings.
 */
package app.model

import java.util.Date
import app.content.ContentBlock
import app.content.Image2
import app.item.Item
import model.ArticleType
import model.Definition
import model.Note
import model.Sponsor

/**
 * Only blocks is a var, so the body can be replaced after construction. The content lists default
 * to null, paid defaults to false, and both display modes start at WAITING.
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
    val authors: List<Author>?,
    val datePublication: Date?,
    val dateModification: Date?,
    val lead: String?,
    val notes: List<Note>? = null,
    val definitions: List<Definition>? = null,
    val summary: List<ContentBlock>? = null,
    val `abstract`: List<ContentBlock>? = null,
    val transparency: List<ContentBlock>? = null,
    var blocks: List<ContentBlock>? = null,
    val photos: List<Image2>? = null,
    val sponsor: Sponsor? = null,
    val tags: List<String>? = null,
    val paid:Boolean=false,
    val typeName: String? = null,
    val sectionTitle: String? = null,
    val paywallStatus: DisplayMode = DisplayMode.WAITING,
    val premiumFeatureStatus: DisplayMode = DisplayMode.WAITING
) : Item
