package com.evsanor.pressreader.android.reading.nativeflow.blocks

/**
 * The header of a page in the text-view feed: the articles that follow it stand on that page
 * (pageIndex, the page's number, as the library item's current page number). The text view's
 * section rows (SectionView) are its page headers.
 */
open class PageBlock(private val pageIndex: Int) : FlowBlock {
    override val type: Int
        get() = FlowBlock.TYPE_SECTION
    override val itemId: Long
        get() = pageIndex.toLong()
    override val token: String?
        get() = "page_$pageIndex"

    fun getPageIndex(): Int = pageIndex
}
