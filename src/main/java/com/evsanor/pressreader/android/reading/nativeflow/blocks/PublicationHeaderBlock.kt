package com.evsanor.pressreader.android.reading.nativeflow.blocks

import java.util.Date

/**
 * Header above a publication row: the publication's title, cid and latest issue date, and whether
 * the row below is empty (then there is nothing to see all of).
 */
class PublicationHeaderBlock(
    type: SectionHeaderBlock.SectionType,
    val title: String,
    val cid: String,
    val latestIssueDate: Date?,
    val isPublicationsListEmpty: Boolean
) : SectionHeaderBlock(type) {
    override val type: Int = FlowBlock.TYPE_PUBLICATION_SECTION_HEADER
}
