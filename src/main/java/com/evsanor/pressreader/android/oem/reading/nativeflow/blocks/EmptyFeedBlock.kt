/*
 * Represents an empty feed in the flow. Type 1004 selects EmptyFeedViewHolder, and the block
 * carries no data or token.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class EmptyFeedBlock : FlowBlock {
    override val itemId: Long get() = hashCode().toLong()

    override val type: Int get() = 1004

    override val token: String? get() = null
}
