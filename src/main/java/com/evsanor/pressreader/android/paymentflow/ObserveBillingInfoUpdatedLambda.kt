/*
 * Callback for refreshed billing info: it merges response info and both product lists into the
 * view model's current response, then reinitializes payment data.
 */
package com.evsanor.pressreader.android.paymentflow

import com.evsanor.pressreader.android.core.GetIssuesResponse

internal class ObserveBillingInfoUpdatedLambda(private val model: PaymentViewModel) : (GetIssuesResponse?, Throwable?) -> Unit {

    override fun invoke(response: GetIssuesResponse?, e: Throwable?) {
        response?.let {
            model.getIssuesResponse.updateResponseInfo(it.responseInfo)
            model.getIssuesResponse.bundleProducts = it.bundleProducts
            model.getIssuesResponse.iapProducts = it.iapProducts
        }
        // Runs even when the response is null, so payment data is rebuilt from whatever the model
        // already holds.
        model.initPaymentData(false)
    }
}
