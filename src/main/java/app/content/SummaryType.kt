package app.content

/**
 * The kind of an extended summary block.
 */
enum class SummaryType { ABSTRACT, TRANSPARENCY }
