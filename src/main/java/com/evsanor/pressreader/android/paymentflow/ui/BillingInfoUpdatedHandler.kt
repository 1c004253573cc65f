/*
 * Callback for refreshed billing info: copies the response info and both product lists into the
 * view model's issues response, then re-initialises payment data.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import com.evsanor.pressreader.android.core.GetIssuesResponse

class BillingInfoUpdatedHandler(
    private val viewModel: PremiumLandingViewModel,
) : (GetIssuesResponse?, Throwable?) -> Unit {
    override fun invoke(response: GetIssuesResponse?, error: Throwable?) {
        response?.let { getIssueResponse ->
            with(viewModel.getIssuesResponse) {
                updateResponseInfo(getIssueResponse.responseInfo)
                bundleProducts = getIssueResponse.bundleProducts
                iapProducts = getIssueResponse.iapProducts
            }
        }
        // Runs whether or not a response arrived; the error argument is never examined.
        viewModel.initPaymentData(false)
    }
}
