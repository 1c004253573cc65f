/*
 * Builds the analytics item for a store product as one unit whose value equals its raw price,
 * never flagged as premium.
 */
package com.evsanor.pressreader.android.paymentflow.mapper

import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.iap.IapProduct

internal object IapProductMapper : AnalyticsMapper<IapProduct> {
    override fun map(item: IapProduct): AnalyticsTracker.PurchaseItem {
        return AnalyticsTracker.PurchaseItem(
            itemId = item.sku.orEmpty(),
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
