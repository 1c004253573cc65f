/*
 * Runs after a subscription purchase is acknowledged. It logs the issue, checks for subscription
 * cancellation, then reports either a premium or a bundle purchase to analytics, depending on the
 * purchase's product IDs.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import com.android.billingclient.api.Purchase
import timber.log.Timber

class AcknowledgedPurchaseHandler(
    private val viewModel: PremiumLandingViewModel,
    private val googlePurchase: Purchase,
) : () -> Unit {
    override fun invoke() {
        Timber.tag("Payment").d(
            "item purchased-1: ${viewModel.getIssuesResponse.issueTitle} ${viewModel.getIssuesResponse.issueDate}"
        )

        viewModel.checkForSubscriptionCancellation()

        // A monthly product counts as a premium subscription, anything else as a bundle.
        val purchase = googlePurchase.products
        // matches() needs the whole ID to fit, so "com.pressreader.android.x.1month" counts but an
        // ID with a suffix after "1month" does not; one matching product among several is enough.
        if (purchase.any { it.matches("com\\.pressreader\\.android(\\.[a-zA-Z0-9]{0,20})?\\.1month".toRegex()) }) {
            viewModel.analyticsTracker.PR_PremiumSubscriptionPurchased()
        } else {
            viewModel.analyticsTracker.PR_BundleSubscriptionPurchased()
        }
    }
}
