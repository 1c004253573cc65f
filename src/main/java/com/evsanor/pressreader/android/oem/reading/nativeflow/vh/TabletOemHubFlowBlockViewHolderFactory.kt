package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.ViewGroup
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder

/**
 * The hub feed's holders on tablets: the same blocks as on phones; the composite article rows
 * the tablet feed lays out come from the shared flow holders.
 */
class TabletOemHubFlowBlockViewHolderFactory : OemHubFlowBlockViewHolderFactory() {
    // Articles (type 2) are the RSS feed's cards.
    override fun createViewHolder(parent: ViewGroup, viewType: Int): FlowItemViewHolder<*> =
        if (viewType == 2) TabletRssArticleViewHolder.create(parent) else super.createViewHolder(parent, viewType)
}
