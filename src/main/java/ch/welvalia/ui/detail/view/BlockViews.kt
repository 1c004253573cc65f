/*
 * Maps a block nested in a container to its view by block type, and returns null for any other
 * type. inInfobox only changes how a Paragraph is rendered. The flag is also passed down to the
 * children of list items.
 */
package ch.welvalia.ui.detail.view

import android.view.View
import android.view.ViewGroup
import app.content.Code
import app.content.ContentBlock
import app.content.Heading
import app.content.Image2
import app.content.ListItem
import app.content.ListItemParagraph
import app.content.Paragraph
import app.content.Quote
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.ui.detail.DetailBlockFactory

/**
 * The view of a block nested in an infobox, a note or an extended summary; null for a kind they
 * don't show.
 */
internal fun DetailBlockFactory.createNestedBlockView(block: ContentBlock, inInfobox: Boolean = false): View? = when (block) {
    is Paragraph -> if (inInfobox) createInfoboxParagraphView(block) else createParagraphView(block)
    is ListItemParagraph -> createListItemParagraphView(block)
    is Heading -> createHeadingView(block)
    is Code -> createCodeView(block)
    is Quote -> createQuote(block)
    is Image2 -> createImageView(block)
    is ListItem -> (inflateView(LayoutResources.detail_list_item) as ViewGroup).also { item ->
        val container = item.findViewById<ViewGroup>(IdResources.list_item)
        // Children that map to null are skipped. Nesting follows the data: a list item inside a
        // list item gives two detail_list_item layouts, the inner one inside the outer one's
        // list_item container.
        block.blocks?.forEach { child -> createNestedBlockView(child, inInfobox)?.let { container.addView(it) } }
    }
    else -> null
}
