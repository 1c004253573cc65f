package com.evsanor.pressreader.android.oem.publications.thumbnail.vm

import android.content.Context
import android.view.View
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.v2.thumbnail.vm.ThumbnailViewVM
import io.reactivex.disposables.CompositeDisposable

/**
 * The large thumbnail of the issue on the order screen. A tap on it does nothing: the screen's
 * own buttons read, buy or download the issue.
 */
class OrderThumbnailViewVM(
    newspaper: NewspaperIssueDescription,
    subscription: CompositeDisposable,
    baseUrl: String,
    pageWidth: Int,
    pageHeight: Int
) : ThumbnailViewVM(newspaper, subscription, baseUrl, pageWidth, pageHeight, NewspaperFilter.Mode.All) {

    override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
    }
}
