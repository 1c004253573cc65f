/*
 * Represents having no bookmarks in the flow. Type 1003 selects NoBookmarksBlockViewHolder, and
 * the block carries no data or token.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class NoBookmarksBlock : FlowBlock {
    override val itemId: Long get() = hashCode().toLong()

    override val type: Int get() = 1003

    override val token: String? get() = null
}
