package app.content

/**
 * A horizontal rule between blocks.
 */
object SeparatorBlock : ContentBlock
