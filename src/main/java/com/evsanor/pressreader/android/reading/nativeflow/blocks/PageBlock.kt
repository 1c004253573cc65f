package com.evsanor.pressreader.android.reading.nativeflow.blocks

/**
 * The header of a page in the text-view feed: the articles that follow it stand on that page
 * (pageIndex, 0-based as the library item's page index).
 */
class PageBlock(private val pageIndex: Int) : FlowBlock {
    override val type: Int
        get() = FlowBlock.TYPE_SECTION
    override val itemId: Long
        get() = pageIndex.toLong()
    override val token: String
        get() = "page_$pageIndex"

    fun getPageIndex(): Int = pageIndex
}
