/*
 * Gives a MyLibraryDocumentItem a layout made of pages only. Every article and page-set query
 * returns an empty list, an empty string or null. loadPagesFromDb fills mPages from one of the
 * document's formats and links each page back to the item and to this layout.
 */
package com.evsanor.pressreader.android.core.mylibrary.document

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet
import annotations.BridgeMarker

class DocumentIssueLayout(private val document: MyLibraryDocumentItem) : IssueLayout() {
    override fun getMyLibraryItem(): MyLibraryDocumentItem = document

    override fun containsArticles() = false

    @BridgeMarker
    override fun containsSmartInfo() = false

    override fun isRightToLeft() = document.isRightToLeft()
    override fun getArticleCount() = 0

    override fun getArticleLongKeys(): MutableList<String> = mutableListOf()

    override fun getDisplayArticles(): MutableList<Article> = mutableListOf()

    override fun getFlatArticles(): MutableList<Article> = mutableListOf()

    override fun getLongKeysPortion(start: Int): MutableList<String> = mutableListOf()

    override fun joinKeys(keyList: MutableList<String>?): String = ""

    override fun getPageSets(): MutableList<PageSet> = mutableListOf()

    override fun getPageSet(pages: Set<Int>?): PageSet? = null

    override fun loadPagesFromDb() {
        // This resets the list first, so a repeated load replaces the pages instead of appending
        // to them.
        this.mPages = mutableListOf()
        val formats = document.document.formats
        // Picks the first format that is not known to have an empty page list
        val documentFormat = formats?.firstOrNull { it?.pages?.isEmpty() != true }
        documentFormat?.pages?.forEach {
            // Null page entries are skipped.
            it?.let {
                mPages.add(DocumentPage(it).also { page ->
                    page.mItem = document
                    page.mIssueLayout = this
                })
            }
        }
    }

}
