/*
 * Banner page with one zoom scale of 100. In left-to-right issues number 0 is first and any other
 * number last; right-to-left swaps these. Becoming current stores page 1 for number 0, else the
 * number minus one, so 12 stores 11.
 */
package com.evsanor.pressreader.android.core.layout

class BannerPage(
    pageNumber: Int = 0,
    issueLayout: IssueLayout,
    layoutRect: LayoutRect
) : Page() {

    init {
        mNumber = pageNumber
        mName = pageNumber.toString()
        mSection = mNumber.toString()
        mIssueLayout = issueLayout
        mRect = layoutRect
        mZoomScales = intArrayOf(100)
    }

    override fun isBannerPage(): Boolean = true

    override fun isFirstPage(): Boolean = if (mIssueLayout.isRightToLeft) {
        pageNumber != 0
    } else pageNumber == 0

    override fun isLastPage(): Boolean = if (mIssueLayout.isRightToLeft) {
        mNumber == 0
    } else mNumber != 0

    override fun setAsCurrent() {
        if (mNumber == 0) {
            mIssueLayout.myLibraryItem.currentPageNumber = 1
        } else {
            mIssueLayout.myLibraryItem.currentPageNumber = mNumber - 1
        }
    }
}
