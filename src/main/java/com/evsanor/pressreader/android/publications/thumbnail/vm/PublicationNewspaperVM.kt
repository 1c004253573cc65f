/*
 * Base publication thumbnail view model that turns a downloaded cover bitmap into a page-sized
 * image with rounded corners. adjustBitmap scales the cover to the page width and hands the result
 * to clipToHeightAndRound, which subclasses also call. That helper crops the image to the page
 * height and masks its corners with the radius read from resources at construction.
 */
package com.evsanor.pressreader.android.publications.thumbnail.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.v2.thumbnail.vm.CatalogNewspaperViewVM

import io.reactivex.disposables.CompositeDisposable

open class PublicationNewspaperVM(
        newspaper: NewspaperIssueDescription,
        subscription: CompositeDisposable,
        baseUrl: String,
        pageWidth: Int,
        pageHeight: Int,
        isIssue: Boolean = false,
        isAskingForAutoDownload: Boolean = false,
        isLinkedService: Boolean = false,
        mode: NewspaperFilter.Mode = NewspaperFilter.Mode.All,
) : CatalogNewspaperViewVM(
        newspaper, subscription, baseUrl, pageWidth, pageHeight, isIssue, isAskingForAutoDownload, isLinkedService, mode
) {
    private var clipLowPublications = false

    protected val radius: Float = ServiceLocator.getInstance().context.resources.getDimension(R.dimen.publications_cell_corner_radius)

    override fun adjustBitmap(b: Bitmap): Bitmap {
        val w1: Int = pageWidth
        val ratio = w1 / b.width.toFloat()
        // Example: with pageWidth 300 and pageHeight 400, a 600x600 cover gives ratio 0.5 and h1
        // 300. Since that is shorter than the page, the cover is stretched to 300x400 instead of
        // leaving a gap.
        var h1 = (ratio * b.height).toInt()

        return if (!clipLowPublications && h1 < pageHeight)
            clipToHeightAndRound(Bitmap.createScaledBitmap(b, pageWidth, pageHeight, false))
        else
            clipToHeightAndRound(Bitmap.createScaledBitmap(b, pageWidth, h1, false))
    }

    protected fun clipToHeightAndRound(b: Bitmap): Bitmap {
        // A taller bitmap is cropped from the top edge down, so the upper part of the cover is
        // kept. A shorter bitmap keeps its own height.
        val newHeight = if (b.height <= pageHeight) b.height else pageHeight
        val o = Bitmap.createBitmap(b, 0, 0, b.width, newHeight)

        val output: Bitmap
        val canvas: Canvas

        val mask = Paint()
        output = Bitmap.createBitmap(o.width, o.height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(output)
        val src = Rect(0, 0, o.width, o.height)
        val dst = RectF(src)
        mask.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(dst, radius, radius, mask)
        // SRC_IN keeps the cover's pixels only where the rounded rectangle was drawn, so the
        // corners stay transparent.
        mask.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(o, src, src, mask)
        canvas.setBitmap(null)

        return output
    }
}
