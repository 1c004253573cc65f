/*
 * Defines a closed set of action requests for the payment flow, each variant carrying only the
 * data its action needs. Variants with a lambda field receive a result back: a chosen Service,
 * thumbnail values with an Activity, a success flag, or a plain retry signal. Data-free requests
 * are singleton objects.
 */
package com.evsanor.pressreader.android.paymentflow

import android.app.Activity
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.registration.Subscription

sealed class PaymentActionRequest {

    data class GetThumbnailMetrics(
        val callback: (Activity, Int) -> Unit
    ) : PaymentActionRequest()

    data class OpenPaymentConfirmation(
        val bundleProduct: BundleProduct?,
        val subscription: Subscription?,
        val bundle: Bundle?,
        val newspaperBundle: NewspaperBundleInfo?,
        val service: Service?,
        val fromTrialBanner: Boolean,
        val requestCode: Int,
        val getIssuesResponse: GetIssuesResponse?
    ) : PaymentActionRequest()

    data class SelectService(
        val allServices: List<Service>,
        val callback: (Service) -> Unit
    ) : PaymentActionRequest()

    /**
     * The purchase item may be null, and completion takes a Boolean.
     */
    data class StartOrder(
        val getIssuesResponse: GetIssuesResponse,
        val item: com.android.billingclient.api.Purchase?,
        val completion: (Boolean) -> Unit
    ) : PaymentActionRequest()

    enum class Screen {
        RegisterAccount,
        AuthorizeAccount,
        Confirmation,
    }

    /**
     * Here args is the Android Bundle, written fully qualified because the imported Bundle is the
     * catalog type.
     */
    data class OpenScreen(val screen: Screen, val args: android.os.Bundle, val requestCode: Int) :
        PaymentActionRequest()

    data class OpenAvailableNewspaper(val getIssuesResponse: GetIssuesResponse) :
        PaymentActionRequest()

    data class DownloadAvailableNewspaper(val getIssuesResponse: GetIssuesResponse) :
        PaymentActionRequest()

    /**
     * This bundle is also the Android Bundle, not the catalog one.
     */
    data class Purchase(val bundle: android.os.Bundle, val requestCode: Int) : PaymentActionRequest()

    /**
     * Objects hold no state, so one shared instance serves each request of that kind.
     */
    object Empty : PaymentActionRequest()

    data class Finish(val code: Int) : PaymentActionRequest()

    data class ShowNetworkError(val callback: () -> Unit) : PaymentActionRequest()

    object NothingToRestore : PaymentActionRequest()

    object StartTrial : PaymentActionRequest()
}
