/*
 * Turns an image block node into image metadata. The node's first child must be an image carrying
 * a src, and that child's title becomes the description. The second child's text becomes the
 * caption, and a link on the node's own first mark becomes the link. parse builds an Image2 whose
 * URL is resolved with the assets host forced. MedaillonMapper reuses the same protected helpers
 * and overrides parse to build a Figure.
 */
package app.mapper

import app.content.Image2
import app.content.ImageMetadata
import ch.welvalia.data.datasource.mapper.content.Content
import javax.inject.Inject

/**
 * Parses image content nodes; extended by [MedaillonMapper] for medaillon images.
 */
open class AbstractImageMapper @Inject constructor(
    @Suppress("MemberVisibilityCanBePrivate") val urlMapper: UrlMapper,
    val typeMapper: TypeChecker,
) {

    /**
     * Returns null when the node has no children list.
     */
    protected fun firstChild(content: Content): Content? = content.content?.get(0)

    protected fun hasSrc(content: Content?): Boolean = content?.attrs?.src != null

    fun isImageBlock(content: Content): Boolean {
        val image = firstChild(content)
        return typeMapper.isImage(image) && hasSrc(image)
    }

    /**
     * The caption is the second child's text with the title removed and a leading em dash dropped.
     * Blank, "&nbsp;" or "n/a" results become null.
     */
    protected fun getCaption(content: Content, title: String?): String? {
        // Example: with title "Alps" and second child text "Alps—Photo: X", removing the title
        // leaves "—Photo: X", and the dash strip gives "Photo: X". A result that still equals the
        // title after the removal becomes null.
        val rawCaption = content.content
            ?.getOrNull(1)
            ?.text
            ?.trim()
            ?.let { if (title != null) it.replace(title, "") else it }
            ?.let { if (title == it) null else it }
            ?.stripDashPrefix()
        return rawCaption?.takeIf { !typeMapper.isEmptyText(it) }?.trim()
    }

    private fun String.stripDashPrefix(): String =
        if (startsWith("—")) substring(1).trim() else this

    protected fun getChildTitle(content: Content): String? =
        content.content!![0].attrs?.title?.trim()?.takeIf { !typeMapper.isEmptyText(it) }

    /**
     * Requires the first child to carry a src, which isImageBlock checks.
     */
    protected fun getChildSrc(content: Content): String = content.content!![0].attrs!!.src!!

    protected fun getLinkHref(content: Content): String? =
        if (typeMapper.isLink(content.marks?.get(0))) {
            content.marks?.get(0)?.attrs?.href
        } else {
            null
        }

    open fun parse(content: Content): ImageMetadata {
        val url = getChildSrc(content)
        val description = getChildTitle(content)
        val caption = getCaption(content, title = description)
        val link = getLinkHref(content)
        return Image2(
            url = urlMapper.resolveUrl(url, forceAssets = true),
            link = link,
            description = description,
            caption = caption
        )
    }
}
