/*
 * Classifies nodes and marks by exact, case-sensitive comparison of their type strings, so a null
 * node or mark never matches any type. HtmlTextMapper, InfoboxMapper and the image mappers route
 * nodes by these checks.
 */
package app.mapper

import ch.welvalia.data.datasource.mapper.content.Content
import ch.welvalia.data.datasource.mapper.content.Mark
import javax.inject.Inject

class TypeChecker @Inject constructor() {

    /**
     * Strong filter
     */
    fun isStrong(mark: Mark): Boolean = mark.type == "strong"

    /**
     * Emphasis filter
     */
    fun isEmphasis(mark: Mark): Boolean = mark.type == "em"

    /**
     * Empty text filter
     */
    fun hasEmptyText(content: Content): Boolean = isEmptyText(content.text)

    /**
     * The placeholders "&nbsp;" and "n/a" count as empty only on an exact, case-sensitive match.
     */
    fun isEmptyText(text: String?): Boolean = text == null ||
        text.isBlank() ||
        text == "&nbsp;" ||
        text == "n/a"

    fun isHardBreak(content: Content?): Boolean = content?.type == "hard_break"
    fun isHeading(content: Content?): Boolean = content?.type == "heading"
    fun isImage(content: Content?): Boolean = content?.type == "image"
    fun isInfobox(content: Content?): Boolean = content?.type == "infobox"

    /**
     * A link mark also needs a non-null href, which the link branch of HtmlTextMapper dereferences
     * and getLinkHref returns.
     */
    fun isLink(mark: Mark?): Boolean = mark?.type == "link" && mark.attrs?.href != null
    fun isParagraph(content: Content?): Boolean = content?.type == "paragraph"
}
