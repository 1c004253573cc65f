/*
 * Decides what a tap on a catalog thumbnail does and runs that action. handleClick checks first
 * whether the issue is already ready in the local library, then whether the network is up, and may
 * show an auto-download prompt before handing off to onClicked. onClicked opens the issue
 * directly, opens it as a document, or opens the order flow. autoDownload registers an
 * auto-delivery subscription and runs its completion callback when the subscription succeeds or
 * the user cancels after an error. Because of this, every prompt path still ends in the normal
 * open action.
 */
package com.evsanor.pressreader.android.v2.thumbnail.vm

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import io.reactivex.disposables.CompositeDisposable

/**
 * isIssue allows direct opening in onClicked. isAskingForAutoDownload enables the prompt in
 * handleClick. isLinkedService makes the order view receive the issue's service name.
 */
open class CatalogNewspaperViewVM
constructor(
    newspaper: NewspaperIssueDescription, subscription: CompositeDisposable, baseUrl: String,
    pageWidth: Int, pageHeight: Int,
    private val isIssue: Boolean = false,
    private val isAskingForAutoDownload: Boolean = false,
    private val isLinkedService: Boolean = false,
    mode: NewspaperFilter.Mode
)
    : ThumbnailViewVM(newspaper, subscription, baseUrl, pageWidth, pageHeight, mode) {
    fun autoDownload(context: Context, service: Service, includeSupplements: Boolean, completion: () -> Unit) {
        // The cid and includeSupplements are passed along with two fixed flags, false and true.
        // The same listener shape handles both outcomes.
        AutoDeliverySubscriptionRepository
            .manageSubscriptions(
                newspaper.cid,
                false, true, includeSupplements, service,
                object : AutoDeliverySubscriptionRepository.OnSubscriptionProcessedListener {
                    override fun onSubscriptionProcessed() {
                        completion()
                    }

                    override fun onError(error: String) {
                        // On error the user chooses to retry or cancel. Retry calls autoDownload
                        // again with the same arguments and a new listener, so completion is
                        // deferred until a later attempt succeeds or the user cancels.
                        AlertDialog.Builder(context)
                            .setTitle(R.string.error_network_error)
                            .setMessage(error)
                            .setPositiveButton(R.string.btn_retry) { dialog, _ ->
                                dialog.dismiss()
                                autoDownload(context, service, includeSupplements, completion)
                            }
                            .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                                dialog.dismiss()
                                completion()
                            }
                            .show()
                    }
                })
    }
    private fun canAutoDownload(service: Service): Boolean {
        // This is true only when the given service has no subscription for this cid and the user
        // settings still allow the prompt.
        return AutoDeliverySubscriptionRepository.getByCid(newspaper.cid, service) == null &&
                ServiceLocator.getInstance().userSettings.canShowAutoDownloadPrompt()
    }
    private fun isDownloaded(): Boolean {
        // The lookup matches both cid and issue date, so another issue of the same title does not
        // count. A found item must also be ready.
        val item = ServiceLocator.getInstance().myLibraryCatalog.findItem(newspaper.cid, newspaper.issueDate)
        return item != null && item.isReady
    }
    private fun openNewspaper(context: Context) {
        // If no navigation activity can be resolved from the context, nothing is opened. The
        // options ask for the long payment flow and for waiting until the issue is ready.
        NavigationController.getNavigationActivity(context)?.let { activity ->
            OpenNewspaperHelper.openNewspaper(
                activity,
                OrderHelperBuilder.Options(
                    NewspaperInfo.fromNewspaperIssueDescriptionLight(newspaper)
                )
                    .setLongPaymentFlow(true)
                    .setWaitForReady(true)
            )
        }
    }

    private fun openOrderView(context: Context) {
        NavigationController.getDialogRouter(context)?.let { router ->
            val serviceName = if (isLinkedService) {
                newspaper.serviceName
            } else {
                null
            }
            ServiceLocator.getInstance().navigationController.openNewOrder(
                router,
                newspaper.cid,
                serviceName,
                newspaper.issueDate
            )
        }
    }

    override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
        // Dialogs use this themed wrapper, but onClicked gets the original context. onClicked may
        // cast that context to BaseActivity, which a ContextThemeWrapper is not.
        val dialogContext = ContextThemeWrapper(context, R.style.Theme_Pressreader_Info_Dialog_Alert)
        // A ready local copy opens without a network check and without the auto-download prompt.
        if (isDownloaded()) {
            onClicked(context, allowDirectOpen)
        } else if (NetworkConnectionManager.isNetworkAvailable()) {
            val primarySerivce = ServiceLocator.getInstance().serviceManager.primaryService
            // The prompt needs the flag, a primary service, and canAutoDownload on that service.
            // If any of these fails, the tap proceeds straight to onClicked.
            if (isAskingForAutoDownload && primarySerivce != null && canAutoDownload(primarySerivce)) {
                val hasSupplements = newspaper.hasSupplements()
                // This setting picks the neutral button below: "don't show this again" when it is
                // true, "maybe later" when it is false.
                val askToAutoDownload = ServiceLocator.getInstance().userSettings.isShowingAutoDownloadPromptLastTime
                val autoDownloadDialog = AlertDialog
                    .Builder(dialogContext)
                    .setTitle(R.string.auto_download_new_issues_question)
                    .setMessage(R.string.new_issues_will_be_automatically_downloaded)
                if(hasSupplements){
                    // With supplements there are two choices: the negative button subscribes with
                    // includeSupplements true, and the positive button subscribes to the main
                    // title only.
                    autoDownloadDialog
                        .setNegativeButton(R.string.main_title_and_supplements) { dialog, which ->
                            dialog.dismiss()
                            autoDownload(
                                dialogContext,
                                primarySerivce,
                                true
                            ) {
                                onClicked(context, allowDirectOpen)
                            }
                        }
                        .setPositiveButton(R.string.main_title_only) { dialog, which ->
                            dialog.dismiss()
                            autoDownload(
                                dialogContext,
                                primarySerivce,
                                false
                            ) {
                                onClicked(context, allowDirectOpen)
                            }
                        }
                } else {
                    autoDownloadDialog
                        .setPositiveButton(R.string.auto_download) { dialog, which ->
                            dialog.dismiss()
                            autoDownload(
                                dialogContext,
                                primarySerivce,
                                false
                            ) {
                                onClicked(context, allowDirectOpen)
                            }
                        }
                }
                if (askToAutoDownload) {
                    // Besides opening the issue, this button records the opt-out, so
                    // canAutoDownload can return false afterwards.
                    autoDownloadDialog.setNeutralButton(R.string.dont_show_this_again) { dialog, which ->
                        dialog.dismiss()
                        ServiceLocator.getInstance().userSettings.setAutodownloadPromptDontShow()
                        onClicked(context, allowDirectOpen)
                    }
                }else{
                    autoDownloadDialog.setNeutralButton(R.string.maybe_later) { dialog, which ->
                        dialog.dismiss()
                        onClicked(context, allowDirectOpen)
                    }
                }
                autoDownloadDialog.show()
            } else {
                onClicked(context, allowDirectOpen)
            }
        } else {
            // Offline and not downloaded: the user is only informed, and nothing opens.
            AlertDialog.Builder(dialogContext)
                .setTitle(R.string.error_no_internet_connection)
                .setMessage(R.string.offline_item_click_promt)
                .setPositiveButton(R.string.btn_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    open fun onClicked(context: Context, allowDirectOpen: Boolean) {
        // Direct opening needs both the isIssue flag and the caller's allowDirectOpen. Otherwise
        // the newspaper type decides between a document and the order view.
        if (isIssue && allowDirectOpen) {
            openNewspaper(context)
        } else {
            if ((newspaper as Newspaper).type == Newspaper.NewspaperType.Document) {
                // If the newspaper has no document, a minimal one is built from its cid, its title
                // (an empty string when the title is null) and its reading direction. All other
                // fields are null.
                val document = (newspaper as Newspaper).document ?: FeaturedContentEntity.Document(
                    newspaper.cid,
                    newspaper.title ?: "",
                    null,
                    (newspaper as Newspaper).readingDirection,
                    null,
                    null,
                    null
                )
                OpenNewspaperHelper.openDocument(context as BaseActivity, document)
            } else {
                openOrderView(context)
            }
        }
    }
}
