/*
 * Builds the analytics item for a bundle product as one unit whose value equals its raw price,
 * never flagged as premium.
 */
package com.evsanor.pressreader.android.paymentflow.mapper

import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.purchase.BundleProduct

internal object BundleProductMapper : AnalyticsMapper<BundleProduct> {
    override fun map(item: BundleProduct): AnalyticsTracker.PurchaseItem {
        return AnalyticsTracker.PurchaseItem(
            itemId = item.id.toString(),
            itemName = item.name.orEmpty(),
            itemCategory = if (item.isSubscription) AnalyticsTracker.PurchaseItemCategory.Subscription else AnalyticsTracker.PurchaseItemCategory.SingleCopy,
            price = item.priceRaw,
            currency = item.currency.orEmpty(),
            quantity = 1,
            value = item.priceRaw,
            isPremium = false
        )
    }
}
