/*
 * Base view item over an optional FlowBlock: itemId and type are read from it, so both are null
 * when data is null, and spanSize starts at 2.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vm

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

open class ViewFlowBlock(val data: FlowBlock?) {
    open var spanSize: Int = 2

    open val itemId: Long? get() = data?.itemId
    open val type: Int? get() = data?.type
}
