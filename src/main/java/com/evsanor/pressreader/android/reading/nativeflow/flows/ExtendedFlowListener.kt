package com.evsanor.pressreader.android.reading.nativeflow.flows

import android.view.View
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import java.util.Date

/**
 * A FlowListener that also takes taps on a section header's label ("see all") and image (menu).
 * cid, title and latestIssueDate are those of a publication header, null for other headers.
 */
interface ExtendedFlowListener : FlowListener {
    fun onSectionHeaderLabelPressed(
        type: SectionHeaderBlock.SectionType,
        label: View,
        cid: String?,
        title: String?,
        latestIssueDate: Date?
    )

    fun onSectionHeaderImagePressed(type: SectionHeaderBlock.SectionType, image: View)
}
