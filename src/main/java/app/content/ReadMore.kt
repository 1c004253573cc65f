package app.content

/**
 * Read-more prompt made of a prefix, a label and a link.
 */
data class ReadMore(val prefix: String, val label: String, val link: String) : ContentBlock
