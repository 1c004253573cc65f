/*
 * Decides what follows a completed order. Without a store purchase it reports success directly.
 * With one, it either acknowledges a subscription or consumes a one-time product, and the matching
 * success callback finishes the flow.
 */
package com.evsanor.pressreader.android.paymentflow

import com.android.billingclient.api.Purchase
import timber.log.Timber

internal class OrderAcknowledgeLambda(private val googlePurchase: Purchase?,
                             private val model: PaymentViewModel,
                             private val isGoogleSubscription: Boolean?,
                             private val alreadyHaveAccess: Boolean) : (Boolean) -> Unit{

    override fun invoke(orderSuccess: Boolean) {
        // A failed order leaves everything unchanged and fires no callback.
        if (orderSuccess) {
            if (googlePurchase != null) {
                model.userSettings.setNeedToShowSplashLogin(false)
                // A null flag counts as not a subscription, so the purchase goes to the consume
                // path.
                if (isGoogleSubscription == true) {
                    if (googlePurchase.isAcknowledged) {
                        Timber.tag("Payment")
                            .d("item already acknowledged: " + model.getIssuesResponse.issueTitle + " " + model.getIssuesResponse.issueDate + " ")
                        // An already acknowledged purchase skips the store call and reports
                        // success with access set to true, ignoring alreadyHaveAccess.
                        model._getIssueResponse.isOpenOnReady = true
                        model.onOrderSuccess(true)
                    } else
                        model.billingService.acknowledgePurchase(
                            googlePurchase,
                            AcknowledgeSuccessLambda(model, alreadyHaveAccess, googlePurchase)
                        )
                } else {
                    model.billingService.consumeProduct(
                        googlePurchase,
                        ConsumeSuccessLambda(model, alreadyHaveAccess, googlePurchase)
                    )
                }
            } else {
                // With no store purchase there is nothing to acknowledge or consume, so success is
                // reported at once.
                Timber.tag("Payment")
                    .d("item purchased-3: " + model.getIssuesResponse.issueTitle + " " + model.getIssuesResponse.issueDate)
                model.onOrderSuccess(alreadyHaveAccess)
            }
        }
    }
}
