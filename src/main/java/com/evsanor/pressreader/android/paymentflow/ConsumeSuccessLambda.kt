/*
 * Callback run after a one-time product is consumed: it reports order success to the view model
 * and records a single-issue purchase.
 */
package com.evsanor.pressreader.android.paymentflow

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import timber.log.Timber

internal class ConsumeSuccessLambda(private val model: PaymentViewModel,
                               private val alreadyHaveAccess: Boolean,
                               private val googlePurchase: Purchase) : () -> Unit {
    override fun invoke() {
        Timber.tag("Payment")
            .d("item purchased-2: " + model.getIssuesResponse.issueTitle + " " + model.getIssuesResponse.issueDate)
        // TextUtils.isEmpty is true for null or empty, so without an issue id success is not
        // reported, yet analytics and tracking below still run.
        if (!TextUtils.isEmpty(model.getIssuesResponse.issueCid)) {
            model.onOrderSuccess(alreadyHaveAccess)
        }
        model.analyticsTracker.PR_SingleIssuePurchased()
        model.trackPurchase(googlePurchase)
    }
}
