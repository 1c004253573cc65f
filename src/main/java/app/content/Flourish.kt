/*
 * Wraps a single url as a block usable as a TableCellBlock.
 */
package app.content

data class Flourish(val url: String):TableCellBlock
