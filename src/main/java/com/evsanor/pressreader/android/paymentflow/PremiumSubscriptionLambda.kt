/*
 * No-argument callback that records a premium subscription purchase in analytics and tracking,
 * without reporting order success to the view model.
 */
package com.evsanor.pressreader.android.paymentflow

import com.android.billingclient.api.Purchase

internal class PremiumSubscriptionLambda(private val model: PaymentViewModel,
                                private val googlePurchase: Purchase) : () -> Unit{

    override fun invoke() {
        model.analyticsTracker.PR_PremiumSubscriptionPurchased()
        model.trackPurchase(googlePurchase)
    }
}
