package app.content

/**
 * Signature defaults to null and nested blocks to an empty list.
 */
data class Quote(
    val text: String,
    val signature: String? = null,
    // [ContentBlock]s shown inside the quote
    val quoteBlocks: List<ContentBlock> = emptyList()
) : ContentBlock
