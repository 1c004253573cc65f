/*
 * Featured product backed by a store IapProduct, which it keeps for purchase together with a trial
 * flag the factory computes beforehand. Its template uses trialDays for both the duration and the
 * start-date offset.
 */
package com.evsanor.pressreader.android.core.domain.model

import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.utils.misc.formatString

class IapFeaturedProduct(
    id: String,
    title: String,
    price: String,
    priceRaw: Double,
    currency: String,
    term: FeaturedProductTerm,
    trialDays: Int,
    private val isTrialAvailable: Boolean,
    val iapProduct: IapProduct
) : FeaturedProduct(id, title, price, priceRaw, currency, term, trialDays) {

    /**
     * For example, price "4.99 USD" and trialDays 7 fill {duration} with 7 and {start_date} with
     * the date a week from today.
     */
    override fun getFormatterString(resourceString: String): String {
        val resource = mutableMapOf(
            "{price}" to  price,
            "{duration}" to trialDays.toString(),
            "{start_date}" to startDate(trialDays)
        )
        return formatString(resourceString, resource)
    }

    override fun isTrialAvailable(): Boolean = isTrialAvailable
}
