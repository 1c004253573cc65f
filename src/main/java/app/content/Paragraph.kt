package app.content

/**
 * Text is mutable, overriding the text property declared by TextBlock2.
 */
data class Paragraph(override var text: String) : TextBlock2
