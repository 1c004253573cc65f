/*
 * Thumbnail view model for list rows that passes the issue and linked-service flags through to
 * PublicationNewspaperVM and always sets the seventh flag to false. Unlike the featured variant,
 * it keeps the image at its decoded size before clipping and rounding.
 */
package com.evsanor.pressreader.android.v2.thumbnail.vm

import android.graphics.Bitmap

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM

import io.reactivex.disposables.CompositeDisposable

class ListViewVM(
        newspaper: NewspaperIssueDescription,
        subscription: CompositeDisposable,
        baseUrl: String,
        pageWidth: Int,
        pageHeight: Int,
        isIssue: Boolean = false,
        isLinkedService: Boolean = false
) : PublicationNewspaperVM(newspaper, subscription, baseUrl, pageWidth, pageHeight, isIssue, false, isLinkedService) {

    override fun adjustBitmap(bitmap: Bitmap): Bitmap {
        // Copying over the full bounds keeps the original pixels and size, so clipToHeightAndRound
        // works on the unscaled image.
        val resBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
        return clipToHeightAndRound(resBitmap)
    }

}
