/*
 * Builds views for a Definition's content blocks and appends them to a given parent: the blocks
 * first, then the image, then a source line. bind has to run first, because it stores the context
 * and initializes the block factory that creates every leaf view. unbind clears that state and
 * releases the factory. Plain lists and ordered lists are handled recursively, with each ordered
 * item wrapped in a numbered OrderedListBlockView.
 */
package ch.welvalia.ui.detail.definition

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DetailDefinitionBinding
import app.content.ContentBlock
import app.content.Heading
import app.content.Image2
import app.content.ListItem
import app.content.ListItemParagraph
import app.content.OrderedListItem
import app.content.Paragraph
import app.content.Quote
import app.log.WarnUtils
import app.mapper.UrlMapper
import model.Definition
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.StringResourceIds
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.ui.detail.DetailBlockFactory
import ch.welvalia.ui.detail.view.DetailBlockListener
import ch.welvalia.ui.detail.view.OrderedListBlockView
import javax.inject.Inject

class DefinitionRenderer @Inject constructor(
    private val layoutInflater: LayoutInflater,
    private val urlMapper: UrlMapper,
    private val blockRenderer: DetailBlockFactory
) {
    private var binding: DetailDefinitionBinding? = null
    /**
     * While this is null, ordered list items are dropped and the source line is added with empty
     * text.
     */
    private var context: Context? = null
    private var listener: DetailBlockListener? = null

    /**
     * Null views, such as an empty list block, are ignored.
     */
    private fun addChild(parent: ViewGroup?, view: View?) {
        if (view != null) {
            parent?.addView(view)
            view.disableClickAccessibility()
        }
    }

    private fun addChildren(parent: ViewGroup?, views: List<View>?) {
        if (views != null) {
            for (view in views) {
                addChild(parent, view)
            }
        }
    }

    /**
     * Wraps each block of an ordered list item in its own numbered wrapper. Block types other than
     * the five handled here are skipped without a warning.
     */
    private fun buildOrderedListItems(note: OrderedListItem): List<View> {
        val items: MutableList<View?> = ArrayList<View?>()
        val orderedListItemBlocks = note.blocks
        if (orderedListItemBlocks != null) {
            // The number is indexOfTheFirstBlock plus the block's position, counting skipped
            // blocks. With a first index of 3, blocks at positions 0, 1 and 2 are numbered 3, 4
            // and 5.
            for ((index, block) in orderedListItemBlocks.withIndex()) {
                var child: View? = null
                child = if (block is Paragraph) {
                    createOrderedListView(
                        note, index, blockRenderer.createParagraphView(
                            block
                        )
                    )
                } else if (block is ListItemParagraph) {
                    createOrderedListView(
                        note,
                        index,
                        blockRenderer.createListItemParagraphView(block)
                    )
                } else if (block is Heading) {
                    createOrderedListView(
                        note,
                        index,
                        blockRenderer.createHeadingView(block)
                    )
                } else if (block is ListItem) {
                    createOrderedListView(note, index, buildListBlock(block))
                } else if (block is OrderedListItem) {
                    // A nested ordered list becomes a list of wrappers, all placed inside this one
                    // wrapper.
                    createOrderedListView(note, index, list = buildOrderedListItems(block))
                } else {
                    null
                }
                if (child != null) {
                    items.add(child)
                }
            }
        }

        // Only non-null children are added above, so this cast holds.
        return items as MutableList<View>
    }

    private fun buildListBlock(note: ListItem): View? {
        val blocks = note.blocks
        // Null or empty blocks give no view, which addChild then ignores.
        if (blocks.isNullOrEmpty()) return null
        val listLayout = blockRenderer.inflateView(LayoutResources.detail_list_item) as ViewGroup
        // Blocks go into the inner container, but the outer inflated layout is what gets added to
        // the parent.
        val container = listLayout.findViewById<ViewGroup>(IdResources.list_item)
        for (block in blocks) {
            addNote(container, block)
        }
        return listLayout
    }

    private fun createOrderedListView(
        note: OrderedListItem,
        index: Int,
        view: View? = null,
        list: List<View>? = null
    ): OrderedListBlockView? {
        // Without a bound context no wrapper is made, and the caller drops the block.
        val context = context ?: return null
        val buff = OrderedListBlockView(note.indexOfTheFirstBlock + index, context)
        val listItemContainer = buff.listItemContainer
        buff.setup()
        // A single view takes precedence over a list. With neither, an empty numbered wrapper is
        // returned.
        if (view != null) {
            addChild(listItemContainer, view)
        } else if (list != null) {
            addChildren(listItemContainer, list)
        }
        return buff
    }

    /**
     * Dispatches a block to the matching factory call. Lists recurse through buildListBlock and
     * buildOrderedListItems, which can lead back here. Unknown types only log a warning.
     */
    private fun addNote(parent: ViewGroup?, note: ContentBlock) {
        if (note is Paragraph) {
            addChild(parent, blockRenderer.createParagraphView(note))
        } else if (note is Quote) {
            addChild(parent, blockRenderer.createQuote(note))
        } else if (note is Heading) {
            addChild(parent, blockRenderer.createHeadingView(note))
        } else if (note is ListItemParagraph) {
            addChild(parent, blockRenderer.createListItemParagraphView(note))
        } else if (note is ListItem) {
            addChild(parent, buildListBlock(note))
        } else if (note is Image2) {
            addChild(parent, blockRenderer.createImageView(note))
        } else if (note is OrderedListItem) {
            addChildren(parent, buildOrderedListItems(note))
        } else {
            WarnUtils.logWarning(this, "Unknown Note type $note")
        }
    }

    private fun addMedia(parent: ViewGroup?, definition: Definition) {
        val imageUrl = definition.imageUrl
        if (imageUrl != null) {
            // The image URL is resolved through urlMapper, and the resulting Image2 is then
            // rendered like any other image block.
            addNote(
                parent, Image2(
                    urlMapper.resolveUrl(imageUrl), null,
                    definition.imageDescription, definition.imageCopyright
                )
            )
        }
    }

    private fun addSource(parent: ViewGroup?, definition: Definition) {
        // A null or blank source adds nothing.
        val source = definition.source.takeUnless { it.isNullOrBlank() }
        if (source != null) {
            // The source is formatted into the definition_source string. Without a context the
            // paragraph gets empty text.
            val text = context?.getString(StringResourceIds.definition_source, source) ?: ""
            addNote(parent, Paragraph(text))
        }
    }

    fun bind(
        context: Context?, binding: DetailDefinitionBinding,
        listener: DetailBlockListener
    ) {
        this.context = context
        this.binding = binding
        this.listener = listener
        // The factory gets no binding and renders against the binding's content container with the
        // same listener.
        blockRenderer.initialize(context, null, binding.contentContainer, this.listener)
    }

    fun unbind() {
        context = null
        binding = null
        listener = null
        blockRenderer.release()
    }

    fun addDefinition(parent: ViewGroup?, definition: Definition?) {
        // A null definition adds nothing.
        if (definition == null) return
        val definitionBlocks = definition.blocks
        if (definitionBlocks != null) {
            for (block in definitionBlocks) {
                addNote(parent, block)
            }
        }
        // The media and the source always come after the blocks, in that order.
        addMedia(parent, definition)
        addSource(parent, definition)
    }
}
