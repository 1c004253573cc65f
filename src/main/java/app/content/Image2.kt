/*
 * An open, inheritable image record that needs only a url; every other field defaults to null.
 */
package app.content

open class Image2(
    val url: String,
    val title: String? = null,
    override val description: String? = null,
    override val caption: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val link: String? = null
) : ImageMetadata
