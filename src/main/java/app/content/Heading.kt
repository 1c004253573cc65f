/*
 * A mutable text block with a level that defaults to 3.
 */
package app.content

data class Heading(override var text: String, var level: Int = 3) : TextBlock2
