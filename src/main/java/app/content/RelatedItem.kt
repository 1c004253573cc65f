/*
 * Holds one related entry as a text block, with listing metadata; type and paid must be given,
 * while lead defaults to null.
 */
package app.content

import java.util.Date
import model.ArticleType
import model.Sponsor

data class RelatedItem(
    override var text: String,
    val kicker: String?,
    val isActiveLive: Boolean?,
    val genre: String?,
    val link: String?,
    val image: String?,
    val paid: Boolean,
    val type: ArticleType,
    val datePublication: Date?,
    val dateModification: Date?,
    val sponsor: Sponsor?,
    val duration: String?,
    val lead: String? = null
) : TextBlock2
