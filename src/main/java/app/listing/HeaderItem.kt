package app.listing

import app.links.lowercaseOrEmpty
import java.util.Date

/**
 * A header row of a list: a group title, or the day of the items below it in live listings.
 */
data class HeaderItem(val text: String? = null, val date: Date? = null) : ListElement

/** A header of a media group (videos, podcasts), shown dark in dark-header lists. */
fun HeaderItem.isDarkMedia(): Boolean = text.lowercaseOrEmpty() in setOf("vid\u00e9os", "podcasts")
