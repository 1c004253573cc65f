/*
 * Marks the end of the feed with a fixed id of 6 and no token.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

class EndOfStreamView : FlowBlock {
    override val itemId: Long = 6
    override val type: Int = FlowBlock.TYPE_END_OF_STREAM
    override val token: String? = null
}
