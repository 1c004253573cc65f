/*
 * Featured-thumbnail variant of the publication view model that reshapes a cover bitmap when a
 * configuration flag, read once at construction, is set. In that case the cover is scaled to the
 * page height, widened to at least 70% of the page width, and then cropped and rounded by the
 * parent's helper. When the flag is off, the parent's width-based scaling applies.
 */
package com.evsanor.pressreader.android.publications.thumbnail.vm

import android.graphics.Bitmap

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.di.ServiceLocator

import io.reactivex.disposables.CompositeDisposable

open class FeaturedPublicationNewspaperVM(newspaper: NewspaperIssueDescription,
                                      subscription: CompositeDisposable,
                                      baseUrl: String,
                                      pageWidth: Int,
                                      pageHeight: Int,
                                      isIssue: Boolean = false,
                                      isAskingForAutoDownload: Boolean = false)
    : PublicationNewspaperVM(newspaper, subscription, baseUrl, pageWidth, pageHeight, isIssue, isAskingForAutoDownload) {


    private val scaleHeightToPageHeight = ServiceLocator.getInstance().appConfiguration.oemParams.scaleFeaturedThumbnailHeightToPageHeight

    override fun adjustBitmap(b: Bitmap): Bitmap {
        return if (scaleHeightToPageHeight) {
            val heightRatio = pageHeight / b.height.toFloat()
            var w1 = (b.width * heightRatio).toInt()
            var h1 = pageHeight
            val w = (pageWidth * THRESHOLD_FACTOR).toInt()
            // Example: with pageHeight 400 and pageWidth 300, a 200x800 cover gives ratio 0.5 and
            // w1 100. The floor is 210, so h1 becomes 400*210/100 = 840 and w1 becomes 210, which
            // keeps the aspect ratio before the result is cropped back to 400.
            if (w1 < w) {
                h1 = (h1.toFloat() * w / w1).toInt()
                w1 = w
            }
            val scaledBitmap = Bitmap.createScaledBitmap(b, w1, h1, false)
            clipToHeightAndRound(scaledBitmap)
        } else
            super.adjustBitmap(b)

    }

    companion object {
        const val THRESHOLD_FACTOR = 0.7
    }
}
