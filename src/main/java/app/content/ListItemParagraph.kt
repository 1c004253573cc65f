/*
 * A list text block with mutable text and no behaviour beyond TextBlock2.
 */
package app.content

data class ListItemParagraph(override var text: String) : TextBlock2
