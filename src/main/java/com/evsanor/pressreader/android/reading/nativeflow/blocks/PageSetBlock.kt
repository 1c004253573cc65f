package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPageSet

/**
 * A bookmarked page set in a flow of bookmarks.
 */
class PageSetBlock(val pageSet: BookmarkedPageSet) : FlowBlock {
    override val type: Int = FlowBlock.TYPE_BOOKMARKED_PAGE_SET
    override val itemId: Long
        get() = (pageSet.pageSetId?.hashCode() ?: 0).toLong()
    override val token: String?
        get() = null
}
