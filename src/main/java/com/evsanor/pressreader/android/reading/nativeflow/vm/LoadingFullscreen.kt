/*
 * Full-screen loading row, with its own fixed itemId -3 and full-screen loading type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vm

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class LoadingFullscreen : Loading() {
    override val itemId: Long
        get() = -3L
    override val type: Int
        get() = FlowBlock.TYPE_LOADING_FULL

}
