/*
 * Handles image blocks whose image src contains "lt_inline_medaillon". Each one is parsed into a
 * pending Figure, short paragraphs that follow are fed into its paragraph, and any other node
 * flushes it to the output. The inherited helpers use the url and type mappers of the content
 * mapper's image mapper.
 */
package app.mapper

import app.content.ContentBlock
import app.content.Figure
import app.content.Image2
import ch.welvalia.data.datasource.mapper.content.Content

class MedaillonMapper(
    contentMapper: ContentMapper,
    private val textMapper: HtmlTextMapper = contentMapper.textMapper(),
) : AbstractImageMapper(contentMapper.imageMapper().urlMapper, contentMapper.imageMapper().typeMapper), BlockHandler {

    /**
     * Holds the figure still open for paragraphs, or null when there is none.
     */
    private var pendingBlock: Figure? = null

    private fun hasMedaillonSrc(content: Content?): Boolean =
        content?.attrs?.src?.contains("lt_inline_medaillon") == true

    private fun isMedaillon(content: Content): Boolean {
        val image = firstChild(content)
        return typeMapper.isImage(image) && hasSrc(image) && hasMedaillonSrc(image)
    }

    override fun flush(blocks: ArrayList<ContentBlock>) {
        pendingBlock?.let {
            // A figure that gathered no paragraph text is emitted as a plain Image2 with the same
            // url, description, caption and link.
            if (it.paragraph.text.isEmpty()) {
                blocks.add(
                    Image2(
                        url = it.url,
                        description = it.description,
                        caption = it.caption,
                        link = it.link
                    )
                )
            } else {
                blocks.add(it)
            }
            pendingBlock = null
        }
    }

    override fun handle(blocks: ArrayList<ContentBlock>, content: Content): Boolean = when {
        isMedaillon(content) -> {
            flush(blocks)
            pendingBlock = parse(content)
            true
        }

        // Short paragraphs following a medaillon are merged into its text
        typeMapper.isParagraph(content) && pendingBlock?.paragraph?.text?.length?.let { it < 50 } == true -> {
            textMapper.renderChildren(content)?.let { pendingBlock?.paragraph?.setTextWithDefault(it) }
            true
        }

        else -> {
            flush(blocks)
            false
        }
    }

    override fun parse(content: Content): Figure {
        val url = getChildSrc(content)
        val description = getChildTitle(content)
        val caption = getCaption(content, title = description)
        val link = getLinkHref(content)
        return Figure(
            url = urlMapper.resolveUrl(url, forceAssets = true),
            title = null,
            link = link,
            description = description,
            caption = caption
        )
    }

    companion object
}
