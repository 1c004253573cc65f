package app.content

/**
 * This InfoBox representation.
 * @param header It represents the header block.
 * @param blocks The blocks represent the content of the InfoBox
 */
data class Infobox(
    val alignment: Alignment,
    val collapsible: Boolean = true,
    val header: Heading?,
    val blocks: List<ContentBlock>,
    val paragraph: Paragraph = Paragraph("")
) : ContentBlock {
    /**
     * Calculates the length of a block by collecting list of all the contents in the block and counting its length.
     *
     * @return Length of text in the infobox.
     */
    fun getTextLength(): Int {
        // Counts the header, top-level text blocks and text blocks directly inside top-level list
        // items. For example, a 5-char header plus a 3-char ListItemParagraph inside a ListItem
        // gives 8. The paragraph property is never counted.
        var length = 0

        collectTextBlocks().forEach { length += it.text.length }

        return length
    }

    /**
     * Collects all the blocks inside of the box, list items included. It flattens the blocks and then keeps only the text blocks.
     * @return List of text blocks in the box.
     */
    private fun collectTextBlocks(): List<TextBlock2> {
        // A null header still gives a one-element list, and the filter at the end drops it.
        val headerBlock: List<Heading?> = arrayListOf(header)
        val infoboxContent = blocks
        val listItems = blocks.filterIsInstance<ListItem>()
        // List items with null blocks are skipped. Only one level of nesting is flattened.
        val listItemBlocks = listItems.mapNotNull { it.blocks }
        val allBlocks = arrayListOf(headerBlock, infoboxContent, listItemBlocks.flatten()).flatten()

        return allBlocks.filterIsInstance<TextBlock2>()
    }
}
