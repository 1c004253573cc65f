package com.evsanor.pressreader.android.oem.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class EmptyFeedBlock : FlowBlock {
    override fun getItemId(): Long = hashCode().toLong()

    /**
     * Must equal ND_TYPE_EMPTY_FEED so the factory builds an EmptyFeedViewHolder.
     */
    override fun getType(): Int = 1004

    override fun getToken(): Void? = null
}
