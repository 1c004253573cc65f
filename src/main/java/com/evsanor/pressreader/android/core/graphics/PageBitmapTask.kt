/*
 * Runs the page thumbnail load of LoadPageThumbnailTask, then posts postExecute to the shared
 * handler.
 */
package com.evsanor.pressreader.android.core.graphics

import android.widget.ImageView
import app.odyssey.PdfDocument
import com.evsanor.pressreader.android.core.HandlerHolder
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

class PageBitmapTask(pdfDocument: PdfDocument?, img: ImageView?, item: MyLibraryItem?, page: Int, width: Int, private val postExecute: Runnable) : LoadPageThumbnailTask(pdfDocument, img, item, page, width) {
    override fun run() {
        // postExecute is posted only after super.run returns normally; an exception skips it.
        super.run()
        HandlerHolder.getHandler().post(postExecute)
    }
}
