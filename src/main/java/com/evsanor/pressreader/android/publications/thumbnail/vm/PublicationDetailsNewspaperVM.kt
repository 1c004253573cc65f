/*
 * Publication-details thumbnail view model that changes only what a click does. Nested thumbnails
 * open a new order through the navigation controller on the dialog router. They pass the full
 * newspaper's cid and issue date, the details view model's preferred service name and the edition
 * mode flag. All other thumbnails keep the parent's click handling.
 */
package com.evsanor.pressreader.android.publications.thumbnail.vm

import android.content.Context
import android.view.View

import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel

import io.reactivex.disposables.CompositeDisposable

class PublicationDetailsNewspaperVM(
        private val isNested: Boolean,
        private val viewModel: PublicationDetailsViewModel,
        private val newspaperFull: Newspaper,
        subscription: CompositeDisposable,
        baseUrl: String,
        pageWidth: Int,
        pageHeight: Int,
        isIssue: Boolean = false,
        isAskingForAutoDownload: Boolean = false,
        private val editionMode: Boolean = false

) : PublicationNewspaperVM(newspaperFull, subscription, baseUrl, pageWidth, pageHeight, isIssue, isAskingForAutoDownload) {
    override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
        if (isNested) {
            val dialogRouter = NavigationController.getDialogRouter(context)
            // The service name passed here is null when the details view model has no preferred
            // service.
            ServiceLocator.getInstance().navigationController.openNewOrder(dialogRouter,
                    newspaperFull.cid,
                    viewModel.preferredService?.name,
                    newspaperFull.issueDate,
                    editionMode)
        } else {
            super.handleClick(context, view, allowDirectOpen)
        }
    }

}
