/*
 * A header with title and description; it passes the section type to its parent but reports the
 * interests-header type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

class InterestsHeaderBlock(type: SectionHeaderBlock.SectionType, val title: String, val description: String): SectionHeaderBlock(type) {
    override val type: Int = FlowBlock.TYPE_INTERESTS_SECTION_HEADER
}
