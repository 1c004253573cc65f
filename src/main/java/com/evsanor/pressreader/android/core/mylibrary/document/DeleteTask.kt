package com.evsanor.pressreader.android.core.mylibrary.document

import com.evsanor.pressreader.android.core.ThreadPool
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

/**
 * Removes the files of a deleted library document on the thread pool (MyLibraryDocumentItem.delete):
 * the document's PDF, then the rest of the item's storage.
 */
class DeleteTask(
    private val item: MyLibraryItem,
    private val document: MyLibraryDocumentItem
) : ThreadPool.TagedRunnable("DeleteTask") {

    override fun run() {
        document.documentFile.delete()
        item.cleanUpStorage()
    }
}
