package app.mapper

import app.content.Code
import app.content.ContentBlock
import app.content.Heading
import app.content.ListItem
import app.content.ListItemParagraph
import app.content.OrderedListItem
import app.content.Paragraph
import app.content.SeparatorBlock
import ch.welvalia.data.datasource.mapper.content.Content
import ch.welvalia.data.extensions.levelOrDefault
import javax.inject.Inject

/**
 * Maps an article body (a "doc" node, JSON from the content API) to the blocks the detail screen
 * renders. Node types: paragraph, heading (attrs.level), code_block, blockquote, bullet_list and
 * ordered_list (attrs.level = first number) of list_item, horizontal_rule, iframe (attrs.src,
 * attrs.height), tweet (attrs.tweetId), flourish (attrs.src), note (attrs.id, state, title),
 * readmore (attrs.prefix, linkLabel, linkTarget), infobox (attrs.classes) and any node whose first
 * child is an image (attrs.src, title), then a caption text.
 */
class ContentMapper @Inject constructor(
    private val textMapper: HtmlTextMapper,
    private val imageMapper: AbstractImageMapper,
    private val quoteMapper: ParagraphJoiner,
    private val iframeMapper: IframeMapper,
    private val tweetMapper: TweetMapper,
    private val flourishMapper: FlourishMapper,
    private val noteMapper: AnchorMapper,
    private val readMoreMapper: LinkMapper,
) {
    fun textMapper(): HtmlTextMapper = textMapper

    fun imageMapper(): AbstractImageMapper = imageMapper

    fun toContentBlocks(content: Content): ArrayList<ContentBlock> = mapChildren(content)

    fun toBlocks(content: Content): ArrayList<ContentBlock> = mapChildren(content)

    /**
     * Maps the children of a node in order; medaillons and infoboxes gather the nodes that follow them.
     */
    fun mapChildren(content: Content): ArrayList<ContentBlock> {
        val blocks = ArrayList<ContentBlock>()
        val handlers = listOf(MedaillonMapper(this), InfoboxMapper(this))
        content.content?.forEach { child ->
            if (handlers.none { it.handle(blocks, child) }) {
                blocks.addAll(mapNode(child))
            }
        }
        handlers.forEach { it.flush(blocks) }
        return blocks
    }

    private fun mapNode(content: Content): List<ContentBlock> {
        if (imageMapper.isImageBlock(content)) return listOf(imageMapper.parse(content))
        return when (content.type) {
            "doc" -> mapChildren(content)
            "paragraph" -> listOfNotNull(textMapper.renderChildren(content)?.let { Paragraph(it) })
            "heading" -> listOfNotNull(textMapper.renderChildren(content)?.let { Heading(it, content.levelOrDefault()) })
            "code_block" -> listOfNotNull(content.content?.joinToString("") { it.text.orEmpty() }?.let { Code(it) })
            "blockquote" -> listOfNotNull(quoteMapper.joinParagraphs(mapChildren(content)))
            "bullet_list" -> content.content.orEmpty().map { ListItem(mapListItem(it)) }
            "ordered_list" -> listOf(
                OrderedListItem(content.attrs?.level ?: 1, content.content.orEmpty().map { item ->
                    mapListItem(item).singleOrNull() ?: ListItem(mapListItem(item))
                })
            )
            "horizontal_rule" -> listOf(SeparatorBlock)
            "iframe" -> listOfNotNull(iframeMapper.mapIframe(content.attrs?.src, content.attrs?.height))
            "tweet" -> listOfNotNull(tweetMapper.toTweet(content))
            "flourish" -> listOfNotNull(flourishMapper.toFlourish(content))
            "note" -> listOfNotNull(noteMapper.toAnchor(content))
            "readmore" -> listOfNotNull(readMoreMapper.toLink(content))
            else -> emptyList()
        }
    }

    /**
     * The paragraphs of a list item become [ListItemParagraph]s.
     */
    private fun mapListItem(item: Content): List<ContentBlock> =
        mapChildren(item).map { if (it is Paragraph) ListItemParagraph(it.text) else it }
}
