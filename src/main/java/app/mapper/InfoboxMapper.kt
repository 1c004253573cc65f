/*
 * Acts as a block handler that holds one infobox at a time. An infobox node is built from its
 * mapped children and kept pending, the nodes that follow may be absorbed, and any other node
 * flushes it into the output list. Only non-centered infoboxes absorb nodes. A heading is rendered
 * and passed to appendIfMultiple only while the infobox paragraph is empty, and paragraphs are fed
 * into the infobox paragraph text.
 */
package app.mapper

import app.content.Alignment
import app.content.ContentBlock
import app.content.Heading
import app.content.Infobox
import ch.welvalia.data.datasource.mapper.content.Content
import ch.welvalia.data.extensions.appendIfMultiple
import ch.welvalia.data.extensions.hasMultipleItems
import ch.welvalia.data.extensions.levelOrDefault

class InfoboxMapper(
    private val contentMapper: ContentMapper,
    private val typeMapper: TypeChecker = contentMapper.textMapper().typeMapper,
    private val textMapper: HtmlTextMapper = contentMapper.textMapper(),
    private var pendingInfobox: Infobox? = null,
) : BlockHandler {

    private fun buildInfobox(content: Content): Infobox {
        val innerContent = contentMapper.mapChildren(content)
        // The first heading among the mapped children becomes the header and is removed from the
        // blocks list.
        val keepTitle = innerContent.firstOrNull { it is Heading } as? Heading
        keepTitle?.let { innerContent.remove(keepTitle) }
        return Infobox(
            alignment = getAlignment(content),
            collapsible = isCollapsible(content),
            header = keepTitle,
            blocks = innerContent
        )
    }

    private fun getAlignment(content: Content): Alignment {
        // The first listed class that names an alignment wins: classes ["x", "infobox-right",
        // "infobox-left"] give RIGHT, and no match or no classes give CENTER.
        content.attrs?.classes?.forEach {
            when (it) {
                "infobox-left" -> return Alignment.LEFT
                "infobox-center" -> return Alignment.CENTER
                "infobox-right" -> return Alignment.RIGHT
            }
        }
        return Alignment.CENTER
    }

    private fun isCollapsible(content: Content): Boolean =
        content.attrs?.classes?.contains("collapsible") ?: false

    override fun flush(blocks: ArrayList<ContentBlock>) {
        pendingInfobox?.let {
            blocks.add(it)
            pendingInfobox = null
        }
    }

    override fun handle(blocks: ArrayList<ContentBlock>, content: Content): Boolean = when {
        typeMapper.isInfobox(content) -> {
            // Flushing first emits any earlier infobox before it is replaced.
            flush(blocks)
            pendingInfobox = buildInfobox(content)
            true
        }

        pendingInfobox?.let {
            it.alignment != Alignment.CENTER && it.paragraph.text.length == 0 &&
                typeMapper.isHeading(content) && blocks.hasMultipleItems()
        } == true -> {
            textMapper.renderChildren(content)?.let {
                blocks.appendIfMultiple(Heading(it, content.levelOrDefault()))
            }
            // The node counts as handled even when rendering yields null.
            true
        }

        pendingInfobox?.let {
            it.alignment != Alignment.CENTER && typeMapper.isParagraph(content) &&
                it.paragraph.text.length <= it.getTextLength()
        } == true -> {
            textMapper.renderChildren(content)?.let { pendingInfobox?.paragraph?.setTextWithDefault(it) }
            true
        }

        else -> {
            flush(blocks)
            false
        }
    }
}
