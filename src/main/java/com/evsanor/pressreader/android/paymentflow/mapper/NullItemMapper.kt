/*
 * Fallback analytics item for values no other mapper recognises.
 */
package com.evsanor.pressreader.android.paymentflow.mapper

import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker

internal object NullItemMapper : AnalyticsMapper<Any?> {
    override fun map(item: Any?): AnalyticsTracker.PurchaseItem {
        // Every field is fixed, so any unrecognised input yields the same single-copy item with
        // zero price and value.
        return AnalyticsTracker.PurchaseItem(
            itemId = "",
            itemName = "",
            itemCategory = AnalyticsTracker.PurchaseItemCategory.SingleCopy,
            price = 0.0,
            currency = "",
            quantity = 1,
            value = 0.0,
            isPremium = false
        )
    }
}
