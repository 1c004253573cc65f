/*
 * Callback run after a subscription purchase is acknowledged: it reports order success to the view
 * model, then picks the analytics event by checking the purchase's product ids against a monthly
 * pattern.
 */
package com.evsanor.pressreader.android.paymentflow

import com.android.billingclient.api.Purchase
import java.util.regex.Pattern
import timber.log.Timber

internal class AcknowledgeSuccessLambda(private val model: PaymentViewModel,
                               private val alreadyHaveAccess: Boolean,
                               private val googlePurchase: Purchase) : () -> Unit {

    override fun invoke() {
        Timber.tag("Payment")
            .d("item purchased-1: " + model.getIssuesResponse.issueTitle + " " + model.getIssuesResponse.issueDate)
        model.onOrderSuccess(alreadyHaveAccess)

        // A monthly product id marks the premium subscription
        val isPremiumSub = googlePurchase.products.any { sku ->
            Pattern.matches("com\\.pressreader\\.android(\\.[a-zA-Z0-9]{0,20})?\\.1month", sku)
        }
        if (isPremiumSub) {
            model.analyticsTracker.PR_PremiumSubscriptionPurchased()
            model.trackPurchase(googlePurchase)
        } else {
            model.analyticsTracker.PR_BundleSubscriptionPurchased()
            model.trackPurchase(googlePurchase)
        }
    }
}
