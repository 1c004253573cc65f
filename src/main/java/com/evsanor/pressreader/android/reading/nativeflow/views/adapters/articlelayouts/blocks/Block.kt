package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

/**
 * A composite article layout: its view type, how many flow blocks it takes, and whether the next
 * blocks of a flow fit it.
 */
interface Block {
    val elementsNeeded: Int
    val type: Int
    fun validate(data: List<FlowBlock>): Boolean
}
