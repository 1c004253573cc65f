/*
 * Holds what a payment step needs and works out featuredProducts once, at construction. The
 * premium product ID, if present, wins. Next, PressDisplay services use the plans flagged as
 * featured. Otherwise the non-free plans are used.
 */
package com.evsanor.pressreader.android.paymentflow

import android.util.SparseArray
import com.android.billingclient.api.ProductDetails
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.domain.model.FeaturedProduct
import com.evsanor.pressreader.android.core.domain.model.PremiumProductInfo
import com.evsanor.pressreader.android.registration.Subscription

data class PaymentData(
    val subscriptionPlans: List<Subscription>,
    val userData: SparseArray<String>,
    val getIssuesResponse: GetIssuesResponse,
    val premiumInfo: PremiumProductInfo? = null,
    val selectedProduct: ProductDetails? = null
) {
    /**
     * filter builds a separate list, so removing matches from iapProducts inside map leaves
     * iteration intact. It does change the shared GetIssuesResponse, though: a second PaymentData
     * built from it finds no match.
     */
    val featuredProducts = if (premiumInfo?.premiumProductId != null) {
        getIssuesResponse.iapProducts.filter { it.sku == premiumInfo.premiumProductId }.map {
            getIssuesResponse.iapProducts.remove(it)
            getIssuesResponse.iapProductSkus.remove(it.sku)
            FeaturedProduct.fromIapProduct(it, premiumInfo.isTrialEligible)
        }
    } else if (getIssuesResponse.service.isPressDisplay) {
        subscriptionPlans.filter { it.isFeatured }.map { FeaturedProduct.fromSubscription(it) }
    } else {
        // If every plan is free, the first plan is used anyway. For example, a list holding only
        // [free] yields that plan, and an empty list yields no featured products.
        val featured = subscriptionPlans.filter { !it.isFreeSubscription }
            .map { FeaturedProduct.fromSubscription(it) }

        if (featured.isEmpty()) {
            if (subscriptionPlans.isNotEmpty())
                listOf(FeaturedProduct.fromSubscription(subscriptionPlans[0]))
            else emptyList()
        } else {
            featured
        }
    }
}
