/*
 * Loading row with no backing block, so it overrides the null-derived id and type with fixed
 * values: itemId -2 and the loading type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vm

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

open class Loading : ViewFlowBlock(null) {
    override val itemId: Long
        get() = -2L
    override val type: Int
        get() = FlowBlock.TYPE_LOADING

}
