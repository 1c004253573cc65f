package com.evsanor.pressreader.android.oem.reading.nativeflow.blocks

import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class DownloadedBlock(val vmmodel: OemDownloadedViewViewModel) : FlowBlock {
    override fun getItemId(): Long = hashCode().toLong()

    /**
     * Must equal ND_TYPE_DOWNLOADED in OemHubFlowBlockViewHolderFactory, or the factory builds no
     * DownloadedBlockViewHolder.
     */
    override fun getType(): Int = 1002

    override fun getToken(): Void? = null
}
