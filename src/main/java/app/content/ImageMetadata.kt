package app.content

/**
 * The texts that an image block shows under the picture.
 */
interface ImageMetadata : ContentBlock {
    val description: String?
    val caption: String?
}
