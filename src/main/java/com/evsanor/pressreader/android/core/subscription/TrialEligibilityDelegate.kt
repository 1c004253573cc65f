/*
 * Combines store billing data with two server checks to decide trial eligibility. The subscription
 * status supplies the premium product id, whose billing details must show a free first pricing
 * phase; that result is ANDed with the server's eligibility flag and paired with the
 * unlimited-subscription check in a UserTrialEligibility.
 */
package com.evsanor.pressreader.android.core.subscription

import com.android.billingclient.api.ProductDetails
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import javax.inject.Inject

class TrialEligibilityDelegate @Inject constructor(
    private val billingServiceFacade: BillingServiceFacade,
    private val trialEligibilityService: TrialEligibilityService
) {

    fun startBillingConnection() = billingServiceFacade.startConnection()

    fun endBillingConnection() = billingServiceFacade.endConnection()

    // A trial is offered when the first pricing phase of the first offer is free.
    private fun isPremiumTrialAvailable(productDetails: ProductDetails): Boolean {

        val pricingPhasesList =
            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList ?: emptyList()

        // Prices are in micros, millionths of a currency unit, so 0 marks a free phase; a first
        // phase of 4990000 micros gives false.
        return pricingPhasesList.isNotEmpty() && pricingPhasesList[0].priceAmountMicros <= 0L
    }

    /**
     * The unlimited-subscription check fills isPremiumAvailable, and the trial flag is true only
     * when both the store and the server agree.
     */
    fun isTrialEligible(service: Service) =
        SubscriptionService.getSubscriptionStatusAsyncObs(service)
            .flatMap { userSubscriptionStatus ->
                billingServiceFacade.getSkuInfo(listOfNotNull(userSubscriptionStatus.premiumProductId))
            }.map { products ->
                if (products.values.isNotEmpty()) {
                    isPremiumTrialAvailable(products.values.first())
                } else {
                    false
                }
            }.zipWith(
                trialEligibilityService.eligible(service)
            ) { isGoogleEligible, isEligible -> isGoogleEligible && isEligible.eligible }
            .zipWith(
                SubscriptionService.isUnlimitedSubscription(service)
            ) { isTrialEligible: Boolean, isPremiumAvailable: Boolean ->
                UserTrialEligibility(isTrialEligible, isPremiumAvailable)
            }
}
