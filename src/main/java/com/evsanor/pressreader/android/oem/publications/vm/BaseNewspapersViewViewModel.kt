/*
 * Base for newspaper list view models that holds one shared thumbnail page size, the base URL and
 * a disposable set that is disposed with the view model. calculatePageSize fits that size to an
 * issue's preview aspect ratio within the available height and stores the resulting height in user
 * settings.
 */
package com.evsanor.pressreader.android.oem.publications.vm

import android.graphics.Point
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.v2.thumbnail.vm.ThumbnailViewVM
import io.reactivex.disposables.CompositeDisposable

abstract class BaseNewspapersViewViewModel : ViewModel() {


    /**
     * Subclasses set pageWidth before calling calculatePageSize, which scales from it; totalWidth
     * there only decides the tablet portrait case.
     */
    protected var pageWidth: Int = 0
    protected var pageHeight: Int = 0
    protected var baseUrl: String = ""
    protected val subscription = CompositeDisposable()

    abstract fun buildThumbnailViewVM(
        newspaper: NewspaperIssueDescription,
        subscription: CompositeDisposable
    ): ThumbnailViewVM

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    fun calculatePageSize(newspaper: NewspaperIssueDescription, totalWidth: Int, totalHeight: Int) {
        // Keeps the current width and applies the preview ratio, e.g. width 200 with a 1000x1500
        // preview gives 300; needs a nonzero previewWidth.
        pageHeight = (pageWidth * (newspaper.previewHeight.toFloat() / newspaper.previewWidth)).toInt()

        // Limit the page height to a share of the available height
        val mid = totalHeight * if (GlobalConfiguration.isTablet() && totalHeight > totalWidth) 0.33 else 0.5

        // Over the cap, both sides shrink by the same factor: with a cap of 250, 200x300 becomes
        // 166x250.
        if (pageHeight > mid) {
            pageWidth = (pageWidth * (mid / pageHeight)).toInt()
            pageHeight = mid.toInt()
        }

        ServiceLocator.getInstance().userSettings.savePublicationsLastCalculatedHeight(pageHeight)
    }

    fun pageSize() = Point(pageWidth, pageHeight)
}
