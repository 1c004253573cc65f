package app.content

/**
 * How an embedded note is first shown; label is the value of the content's "state" attribute.
 */
enum class NoteState(val label: String) {
    COLLAPSED("collapsed"),
    EXPANDED("expanded")
}
