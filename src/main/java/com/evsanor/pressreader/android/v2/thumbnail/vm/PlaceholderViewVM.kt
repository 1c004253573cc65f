/*
 * Thumbnail view model for placeholder slots, backed by an empty Newspaper unless a description is
 * passed in, with all three flags set to false. Its bitmap handling matches ListViewVM, so
 * placeholders share the list's clipping and corner rounding.
 */
package com.evsanor.pressreader.android.v2.thumbnail.vm

import android.graphics.Bitmap

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM

import io.reactivex.disposables.CompositeDisposable

class PlaceholderViewVM(
        subscription: CompositeDisposable,
        baseUrl: String,
        pageWidth: Int,
        pageHeight: Int,
        newspaper: NewspaperIssueDescription = Newspaper()
) : PublicationNewspaperVM(
        newspaper,
        subscription,
        baseUrl,
        pageWidth,
        pageHeight,
        false,
        false,
        false
) {
    override fun adjustBitmap(bitmap: Bitmap): Bitmap {
        // Full-bounds createBitmap keeps the decoded size, so no scaling to pageWidth or
        // pageHeight happens before clipToHeightAndRound.
        val resBitmap: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
        return clipToHeightAndRound(resBitmap)
    }
}
