/*
 * Feeds one featured-content document into the shared PublicationNewspaperVM thumbnail pipeline by
 * building a Newspaper from it, with all three flags off. createBitmap turns the document's
 * thumbnail id into a Glide model, and adjustBitmap sizes the decoded image before the shared
 * clip-and-round step. The download-progress callback pauses, resumes or starts a download
 * depending on the current state. A tap logs a carousel analytics event with the item's position,
 * then opens the document.
 */
package com.evsanor.pressreader.android.v2.thumbnail.vm

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.ThumbnailUrl
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress

import io.reactivex.disposables.CompositeDisposable

class FeaturedDocumentViewVM(
        subscription: CompositeDisposable,
        baseUrl: String,
        pageWidth: Int,
        pageHeight: Int,
        val document: FeaturedContentEntity.Document,
        val position: Int
) : PublicationNewspaperVM(
        Newspaper.create(document),
        subscription,
        baseUrl,
        pageWidth,
        pageHeight,
        false,
        false,
        false
) {
    /**
     * Looked up once from ServiceLocator when the view model is built, then used by handleClick.
     */
    private val analyticsTracker: AnalyticsService = ServiceLocator.getInstance().analyticsTracker
    /**
     * One ThumbnailUrl per view model, reused by every createBitmap call.
     */
    private val thumbnailUrl = ThumbnailUrl()

    override fun adjustBitmap(bitmap: Bitmap): Bitmap {

        var newWidth = pageWidth
        var newHeight = pageHeight
        val minWidth = (pageWidth * 0.7).toInt()
        if (newWidth < minWidth) {
            newHeight = (newHeight.toFloat() * minWidth / newWidth).toInt()
            newWidth = minWidth
        }

        // Stretches the source to exactly the computed width and height without filtering,
        // ignoring its aspect ratio, and then hands it to the parent's clipToHeightAndRound.
        val resBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
        return clipToHeightAndRound(resBitmap)
    }

    /**
     * Returns null when the document has no thumbnail or createAsPair yields no pair; otherwise a
     * Glide model for the thumbnail.
     */
    override fun createBitmap(): Any? {
        val document = document
        // No separator is added, so baseUrl must already end where the image id should start.
        val imageId = document.thumbnail?.imageId ?: return null
        val strUrl = baseUrl + imageId
        // The width is snapped through ImageSizeResolver.findNearestByWidth rather than sent as
        // the raw page width.
        val params = ThumbnailUrl.Parameters(
                cid = newspaper.cid,
                width = ImageSizeResolver.findNearestByWidth(pageWidth)
        )
        return thumbnailUrl.createAsPair(strUrl, params)?.let { GlideThumbnailUrl.thumbnailUrl(it.first, it.second) }
    }

    override fun buildDownloadProgressVM(): DownloadProgressVM {
        // The callback ignores the Activity and View and acts only on state.status.
        return DownloadProgressVM(newspaper, subscription, booksRepository) { _: Activity, _: View, state: DownloadProgressVM.State ->
            when (state.status) {
                // Both this branch and the next do nothing when state.item is null.
                NewspaperDownloadProgress.StateEnum.Downloading -> state.item?.pauseDownloading()
                NewspaperDownloadProgress.StateEnum.Cloud -> state.item?.resumeDownloading(false)
                else ->
                    OpenNewspaperHelper.downloadDocument(FeaturedContentEntity.Document(
                            id = newspaper.cid,
                            title = document.title,
                            language = document.language,
                            readingDirection = document.readingDirection,
                            ownerId = document.ownerId,
                            thumbnail = document.thumbnail,
                            formats = document.formats
                    ))
            }
        }
    }

    override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
        // The context must be an Activity, or this cast throws before anything opens.
        analyticsTracker.PR_SponsorPDF_tap_Carousel((context as Activity), position, document.title)
        // The same context must also be a BaseActivity for the document to open.
        document.let { OpenNewspaperHelper.openDocument((context as BaseActivity?)!!, it) }
    }
}
