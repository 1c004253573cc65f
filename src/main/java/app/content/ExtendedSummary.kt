/*
 * Groups a list of content blocks with a SummaryType as one block.
 */
package app.content

data class ExtendedSummary(val blocks: List<ContentBlock>, val type: SummaryType) : ContentBlock
