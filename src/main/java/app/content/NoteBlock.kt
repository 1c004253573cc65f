/*
 * Pairs a NoteState with an optional numeric id and an optional title.
 */
package app.content

data class NoteBlock(
    val id: Int?,
    val state: NoteState,
    val title: String?
) : ContentBlock
