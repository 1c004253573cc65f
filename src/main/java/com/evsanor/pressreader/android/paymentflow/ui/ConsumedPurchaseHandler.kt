/*
 * Completion callback for a consumed one-time product: logs the issue, marks the order successful
 * on the view model and records a single-issue purchase in analytics.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import timber.log.Timber

class ConsumedPurchaseHandler(
    private val viewModel: PremiumLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        Timber.tag("Payment").d(
            "item purchased-2: ${viewModel.getIssuesResponse.issueTitle} ${viewModel.getIssuesResponse.issueDate}"
        )
        viewModel.onOrderSuccess()
        viewModel.analyticsTracker.PR_SingleIssuePurchased()
    }
}
