/*
 * Represents the downloaded-publications section in the flow. It holds the view model that its
 * holder binds, reports type 1002 and carries no token.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.blocks

import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class DownloadedBlock(val vmmodel: OemDownloadedViewViewModel) : FlowBlock {
    override val itemId: Long get() = hashCode().toLong()

    override val type: Int get() = 1002

    override val token: String? get() = null
}
