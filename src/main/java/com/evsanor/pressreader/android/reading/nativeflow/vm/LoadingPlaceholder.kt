/*
 * Placeholder loading row, with its own fixed itemId -5 and placeholder loading type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vm

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class LoadingPlaceholder : Loading() {
    override val itemId: Long
        get() = -5L
    override val type: Int
        get() = FlowBlock.TYPE_LOADING_PLACEHOLDER


}
