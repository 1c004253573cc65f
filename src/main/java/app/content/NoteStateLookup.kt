/*
 * Maps a label string to its NoteState, falling back to COLLAPSED.
 */
package app.content

abstract class NoteStateLookup {
    companion object {
        /**
         * Returns the first constant whose label equals the argument, else COLLAPSED.
         */
        fun fromLabel(label: String?): NoteState {
            enumValues<NoteState>().forEach {
                if (it.label == label) return it
            }
            return NoteState.COLLAPSED
        }
    }
}
