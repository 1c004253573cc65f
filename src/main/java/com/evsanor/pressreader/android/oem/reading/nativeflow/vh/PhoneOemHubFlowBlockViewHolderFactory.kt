package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.ViewGroup
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder

/**
 * The hub feed's holders on phones: the hub's own blocks, then the shared flow holders.
 */
class PhoneOemHubFlowBlockViewHolderFactory : OemHubFlowBlockViewHolderFactory() {
    // Articles (type 2) are the RSS feed's cards.
    override fun createViewHolder(parent: ViewGroup, viewType: Int): FlowItemViewHolder<*> =
        if (viewType == 2) PhoneRssArticleViewHolder.create(parent) else super.createViewHolder(parent, viewType)
}
