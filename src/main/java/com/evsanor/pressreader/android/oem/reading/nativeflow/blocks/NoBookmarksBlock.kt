package com.evsanor.pressreader.android.oem.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock

class NoBookmarksBlock : FlowBlock {
    override fun getItemId(): Long = hashCode().toLong()

    /**
     * Must equal ND_TYPE_NO_BOOKMARKS so the factory builds a NoBookmarksBlockViewHolder.
     */
    override fun getType(): Int = 1003

    override fun getToken(): Void? = null
}
