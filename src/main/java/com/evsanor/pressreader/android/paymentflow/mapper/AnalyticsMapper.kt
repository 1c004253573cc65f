/*
 * Converts any purchasable object into an analytics purchase item. mapToPurchaseProduct checks the
 * receiver's runtime type and hands it to the matching singleton mapper, so callers need not know
 * which product type they hold.
 */
package com.evsanor.pressreader.android.paymentflow.mapper

import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.domain.model.FeaturedProduct
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.iap.IapProduct

/**
 * Turns one kind of purchasable product into the analytics purchase item.
 */
internal interface AnalyticsMapper<T> {
    fun map(item: T): AnalyticsTracker.PurchaseItem
}

@Suppress("UNCHECKED_CAST")
fun <T> T.mapToPurchaseProduct(): AnalyticsTracker.PurchaseItem {
    // Branches are tried in order, so a value matching several types goes to the first. Anything
    // unmatched, including null, falls through to NullItemMapper.
    return when(this) {
        is GetIssuesResponse -> SingleProductMapper.map(this)
        is FeaturedProduct -> PremiumProductMapper.map(this)
        is BundleProduct -> BundleProductMapper.map(this)
        is IapProduct -> IapProductMapper.map(this)
        else -> NullItemMapper.map(this)
    }
}
