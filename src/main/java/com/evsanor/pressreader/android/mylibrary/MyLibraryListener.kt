/*
 * Callbacks for changing an item's pause state and for attaching download-state display to a view
 * for a group that may be null.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.publications.thumbnail.NewspaperItemViewDownloadInterface

internal interface MyLibraryListener {
    fun pauseChange(item: MyLibraryItem, allowStopDownloading: Boolean)

    fun addDownloadState(item: MyLibraryGroup?, view: NewspaperItemViewDownloadInterface)
}
