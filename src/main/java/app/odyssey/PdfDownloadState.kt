/*
 * Tracks one PDF page-range download: its task, a queue, progress and the page range, which also
 * names its data file.
 */
package app.odyssey

import com.evsanor.pressreader.android.core.downloading.DownloadTask
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import java.io.File

class PdfDownloadState {
    var task: DownloadTask? = null
    val queue = ArrayList<Any?>(6)
    var firstPage = 0
    var lastPage = 0
    var progress = 0

    fun getDataFile(mItem: MyLibraryItem): File {
        return File(mItem.getDataDir(true), toString())
    }

    override fun toString(): String {
        // For pages 3 to 7 the name is pdf_3-7.
        return String.format("pdf_%s-%s", firstPage, lastPage)
    }
}
