/*
 * Builds a NoteBlock from a node's attributes, returning null when the attributes or their id are
 * missing. The state label is looked up through NoteStateLookup, and the title is copied
 * unchanged.
 */
package app.mapper

import app.content.NoteBlock
import app.content.NoteStateLookup
import ch.welvalia.data.datasource.mapper.content.Attrs
import ch.welvalia.data.datasource.mapper.content.Content
import javax.inject.Inject

class AnchorMapper @Inject constructor() {

    fun toAnchor(attrs: Attrs?): NoteBlock? {
        val attrs = attrs ?: return null
        val id = attrs.id ?: return null
        return NoteBlock(
            id = id,
            state = NoteStateLookup.fromLabel(attrs.state),
            title = attrs.title
        )
    }

    fun toAnchor(content: Content): NoteBlock? = toAnchor(content.attrs)
}
