/*
 * Base view model for the newspaper thumbnail views. It holds the page size shared with subclasses
 * and the disposables that subclasses pass to `buildThumbnailViewVM`. `calculatePageSize` derives
 * the height from `pageWidth`, so a subclass must set `pageWidth` before calling it. The
 * subscriptions are cleared when the view model is cleared.
 */
package com.evsanor.pressreader.android.mylibrary.vm

import android.graphics.Point

import androidx.lifecycle.ViewModel

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.v2.thumbnail.vm.ThumbnailViewVM

import io.reactivex.disposables.CompositeDisposable

abstract class BaseNewspapersViewViewModel: ViewModel() {

    protected var pageWidth = 0
    protected var pageHeight = 0
    protected var baseUrl = ""
    protected val subscription = CompositeDisposable()

    abstract fun buildThumbnailViewVM(
        newspaper: NewspaperIssueDescription,
        subscription: CompositeDisposable
    ): ThumbnailViewVM

    override fun onCleared() {
        super.onCleared()
        // `clear` disposes the current subscriptions but leaves the composite usable.
        subscription.clear()
    }

    fun pageSize() = Point(pageWidth, pageHeight)

    fun calculatePageSize(newspaper: NewspaperIssueDescription, totalWidth: Int, totalHeight: Int) {
        // Keeps the preview's aspect ratio. For example, a 600×800 preview with `pageWidth` 300
        // gives a `pageHeight` of 400.
        pageHeight = (newspaper.previewHeight.toFloat() / newspaper.previewWidth * pageWidth).toInt()

        // A big tablet in portrait caps the height at a third of `totalHeight`; every other case
        // caps it at half.
        val maxHeight = totalHeight * when {
            GlobalConfiguration.isTabletBig() && totalHeight > totalWidth -> .33
            else -> .5
        }
        if (pageHeight > maxHeight) {
            // Shrinks both sides by the same factor. With `totalHeight` 1000 on a big portrait
            // tablet, the cap is 330; a height of 400 gives k = 0.825, width 300 becomes 247 and
            // height becomes 330.
            val k = maxHeight / pageHeight
            pageWidth = (pageWidth * k).toInt()
            pageHeight = maxHeight.toInt()
        }
        // The final height is saved whether or not it was capped.
        ServiceLocator.getInstance().userSettings.savePublicationsLastCalculatedHeight(pageHeight)
    }
}
