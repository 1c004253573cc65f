/*
 * Manually triggered loading row, with its own fixed itemId -4 and manual loading type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vm

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class LoadingManual : Loading() {
    override val itemId: Long
        get() = -4L
    override val type: Int
        get() =  FlowBlock.TYPE_LOADING_MANUAL

}
