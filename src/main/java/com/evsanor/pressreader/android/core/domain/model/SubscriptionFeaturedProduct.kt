/*
 * Featured product backed by a registration Subscription. Both trial availability and the
 * placeholder values depend on whether that subscription has a promo campaign.
 */
package com.evsanor.pressreader.android.core.domain.model

import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.utils.misc.formatString

class SubscriptionFeaturedProduct(
    id: String,
    title: String,
    price: String,
    priceRaw: Double,
    currency: String,
    term: FeaturedProductTerm,
    trialDays: Int,
    val subscription: Subscription
) : FeaturedProduct(id, title, price, priceRaw, currency, term, trialDays) {

    /**
     * Computed once at construction: any promo campaign means a trial is offered.
     */
    private val isTrialAvailable: Boolean = subscription.promoCampaign != null

    override fun getFormatterString(resourceString: String): String {
        val resource = mutableMapOf<String, String>().apply {
            put("{price}", price)
            val promoCampaign = subscription.promoCampaign
            // With a campaign, its duration is read directly and takes precedence over trialDays.
            // Without one, trialDays is used, and fromSubscription passes 7 in that case.
            if (promoCampaign != null) {
                put("{duration}", promoCampaign.duration.toString())
                put("{start_date}", startDate(promoCampaign.duration))
            } else {
                put("{duration}", trialDays.toString())
                put("{start_date}", startDate(trialDays))
            }
        }
        return formatString(resourceString, resource)
    }

    override fun isTrialAvailable(): Boolean = isTrialAvailable
}
