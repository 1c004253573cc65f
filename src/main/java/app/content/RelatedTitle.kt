/*
 * A text block whose only content is its mutable text.
 */
package app.content

data class RelatedTitle(override var text: String) : TextBlock2
