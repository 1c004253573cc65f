/*
 * Renders each child node to an HTML fragment and concatenates the fragments, yielding null when
 * there is no children list or the result is blank.
 */
package app.mapper

import ch.welvalia.data.datasource.mapper.content.Content
import javax.inject.Inject

/**
 * Renders a content node's children as HTML text with marks (links, strong, emphasis).
 */
class HtmlTextMapper @Inject constructor(
    val typeMapper: TypeChecker,
    private val urlMapper: UrlMapper,
) {
    private fun renderNode(content: Content): String? = when {
        typeMapper.isHardBreak(content) -> "<br />"
        typeMapper.hasEmptyText(content) -> ""
        else -> {
            // Marks wrap the text in list order, so text "Hi" with marks strong then em yields
            // "<em><strong>Hi</strong></em>". Link hrefs go through resolveUrl without forcing the
            // assets host.
            content.marks.orEmpty().fold(content.text) { text, mark ->
                when {
                    typeMapper.isLink(mark) ->
                        " <a href=\"${urlMapper.resolveUrl(mark.attrs!!.href!!)}\">$text</a>"

                    typeMapper.isStrong(mark) -> "<strong>$text</strong>"
                    typeMapper.isEmphasis(mark) -> "<em>$text</em>"
                    else -> text
                }
            }
        }
    }

    fun renderChildren(content: Content): String? =
        content.content?.fold("") { acc, children -> acc + (renderNode(children) ?: "") }
            ?.takeIf { it.isNotBlank() }
}
