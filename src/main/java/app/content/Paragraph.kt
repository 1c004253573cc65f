package app.content

/**
 * Text is mutable, overriding the text property declared by TextBlock2.
 */
data class Paragraph(override var text: String) : TextBlock2 {
    /**
     * Adds text under the text gathered so far (see [TextBlock2.TextAppender.appendText]).
     */
    fun setTextWithDefault(append: String) = TextBlock2.TextAppender.appendText(this, append)
}
