/*
 * Collects the trimmed text of every Paragraph block, dropping other blocks and empty texts, and
 * joins the texts with "<br /><br />" into a Quote. For texts " a ", "" and " b " the result is
 * "a<br /><br />b", and no text at all yields null.
 */
package app.mapper

import app.content.ContentBlock
import app.content.Paragraph
import app.content.Quote
import javax.inject.Inject

class ParagraphJoiner @Inject constructor() {

    private fun textOf(block: ContentBlock): String? {
        val paragraph = block as? Paragraph
        return paragraph?.text?.trim()
    }

    fun joinParagraphs(blocks: List<ContentBlock>): Quote? {
        val items = blocks.mapNotNull { textOf(it)?.trim() }.filter { it.isNotEmpty() }
        return if (items.isEmpty()) {
            null
        } else {
            Quote(text = items.joinToString("<br /><br />"), quoteBlocks = items.map { Paragraph(it) })
        }
    }
}
