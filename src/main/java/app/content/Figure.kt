/*
 * Describes an image by url, with an optional title, metadata, dimensions, link and a paragraph
 * defaulting to empty text.
 */
package app.content

class Figure(
    val url: String,
    val title: String?,
    override val description: String? = null,
    override val caption: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val paragraph: Paragraph = Paragraph(""),
    val link: String? = null
) : ImageMetadata
