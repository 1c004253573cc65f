/*
 * Builds the analytics item for a featured product, which is always a subscription and the only
 * case here flagged as premium.
 */
package com.evsanor.pressreader.android.paymentflow.mapper

import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.domain.model.FeaturedProduct

internal object PremiumProductMapper : AnalyticsMapper<FeaturedProduct> {
    override fun map(item: FeaturedProduct): AnalyticsTracker.PurchaseItem {
        // Fields are copied directly with no null fallbacks, and value equals the raw price for
        // one unit.
        return AnalyticsTracker.PurchaseItem(
            itemId = item.id,
            itemName = item.title,
            itemCategory = AnalyticsTracker.PurchaseItemCategory.Subscription,
            price = item.priceRaw,
            currency = item.currency,
            quantity = 1,
            value = item.priceRaw,
            isPremium = true
        )
    }
}
