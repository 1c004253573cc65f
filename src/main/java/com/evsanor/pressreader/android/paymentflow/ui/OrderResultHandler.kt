/*
 * Decides what follows a finished order. On success, a Google subscription is acknowledged unless
 * it already is, any other Google purchase is consumed, and an order with no Google purchase goes
 * straight to the cancellation check. The billing service then calls back into
 * AcknowledgedPurchaseHandler or ConsumedPurchaseHandler, which do the logging and analytics.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import com.android.billingclient.api.Purchase
import timber.log.Timber

class OrderResultHandler(
    private val googlePurchase: Purchase?,
    private val isGoogleSubscription: Boolean?,
    private val viewModel: PremiumLandingViewModel,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // A false result does nothing at all.
        if (result) {
            if (googlePurchase != null) {
                // A null isGoogleSubscription is treated like false, so the purchase is consumed
                // rather than acknowledged.
                if (isGoogleSubscription == true) {
                    if (googlePurchase.isAcknowledged) {
                        Timber.tag("Payment").d(
                            "item already acknowledged: " +
                                "${viewModel.getIssuesResponse.issueTitle} ${viewModel.getIssuesResponse.issueDate} "
                        )
                        // No billing call is made here, so no analytics event is sent; only the
                        // open flag is set before the check.
                        viewModel._getIssueResponse.isOpenOnReady = true

                        viewModel.checkForSubscriptionCancellation()
                    } else {
                        viewModel.billingService.acknowledgePurchase(
                            googlePurchase,
                            AcknowledgedPurchaseHandler(viewModel, googlePurchase)
                        )
                    }
                } else {
                    viewModel.billingService.consumeProduct(
                        googlePurchase,
                        ConsumedPurchaseHandler(viewModel)
                    )
                }
            } else {
                Timber.tag("Payment").d(
                    "item purchased-3: ${viewModel.getIssuesResponse.issueTitle} ${viewModel.getIssuesResponse.issueDate}"
                )
                viewModel.checkForSubscriptionCancellation()
            }
        }
    }
}
