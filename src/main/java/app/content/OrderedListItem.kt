package app.content

/**
 * An ordered list item, holding the index of its first block and its blocks.
 */
data class OrderedListItem(
    val indexOfTheFirstBlock: Int,
    val blocks: List<ContentBlock>?
) : ContentBlock
