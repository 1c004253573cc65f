/*
 * Marks a search with no results; its id is fixed at 0 and it has no token.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

class EmptyResultView : FlowBlock {
    override val itemId: Long = 0
    override val type: Int = FlowBlock.TYPE_SEARCH_NOTHING
    override val token: String? = null
}
