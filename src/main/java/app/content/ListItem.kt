/*
 * Holds a nullable list of child blocks; Infobox skips items whose list is null.
 */
package app.content

data class ListItem(val blocks: List<ContentBlock>?) : ContentBlock
