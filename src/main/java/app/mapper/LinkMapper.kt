/*
 * Builds a ReadMore link from a node's attributes only when prefix, link label and link target are
 * all present and non-empty, and otherwise returns null. Values are not trimmed, so a single space
 * passes.
 */
package app.mapper

import app.content.ReadMore
import ch.welvalia.data.datasource.mapper.content.Attrs
import ch.welvalia.data.datasource.mapper.content.Content
import javax.inject.Inject

class LinkMapper @Inject constructor() {

    fun toLink(attrs: Attrs?): ReadMore? {
        val attrs = attrs ?: return null
        val prefix = attrs.prefix?.takeIf { it.isNotEmpty() } ?: return null
        val label = attrs.linkLabel?.takeIf { it.isNotEmpty() } ?: return null
        val url = attrs.linkTarget?.takeIf { it.isNotEmpty() } ?: return null
        return ReadMore(prefix, label, url)
    }

    fun toLink(content: Content): ReadMore? = toLink(content.attrs)
}
