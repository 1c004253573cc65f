/*
 * Callbacks a presenter uses to deliver an issue, either a cached library item or web page
 * thumbnails.
 */
package com.evsanor.pressreader.android.view.presenter.view

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

interface IssuePagesView {

    fun dataReady(item: MyLibraryItem)
    fun dataReady(data: WebIssueData)

    data class WebIssueData(val imageUrls: MutableList<String>, val isRightToLeft: Boolean)
}
