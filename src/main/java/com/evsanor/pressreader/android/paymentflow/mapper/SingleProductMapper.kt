/*
 * Builds the analytics item for a single issue purchase, always categorised as a single copy and
 * never as premium.
 */
package com.evsanor.pressreader.android.paymentflow.mapper

import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker

internal object SingleProductMapper : AnalyticsMapper<GetIssuesResponse> {
    override fun map(item: GetIssuesResponse): AnalyticsTracker.PurchaseItem {
        return AnalyticsTracker.PurchaseItem(
            itemId = item.issueCid.orEmpty(),
            itemName = item.issueTitle.orEmpty(),
            itemCategory = AnalyticsTracker.PurchaseItemCategory.SingleCopy,
            price = item.priceRaw,
            currency = item.priceCurrency.orEmpty(),
            quantity = 1,
            value = item.priceRaw,
            isPremium = false
        )
    }
}
