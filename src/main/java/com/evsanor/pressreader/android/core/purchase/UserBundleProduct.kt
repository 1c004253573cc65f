/*
 * Holds one purchased bundle with its status, renewal date and item list, and checks a list of
 * such products for an active bundle that offers any of the given title ids.
 */
package com.evsanor.pressreader.android.core.purchase

import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.PurchasedBundleStatus
import com.evsanor.pressreader.android.core.catalog.bundles.hasTitleInBundles
import java.util.Date

data class UserBundleProduct(
    var userProductId: Int,
    var bundleProduct: BundleProduct,
    var status: PurchasedBundleStatus,
    var renewDate: Date? = null,
    val bundleItems: MutableList<Newspaper> = mutableListOf()
) {
    fun isActive(): Boolean = status == PurchasedBundleStatus.Active
}

fun List<UserBundleProduct>.haveAnyTitleInActiveBundles(
    cids: List<String>,
    requireSubscription: Boolean,
    bundles: List<Bundle>?
): Boolean {
    forEach {
        // Own items are checked directly; products without items fall back to the bundle catalog
        val hasTitle = if (it.bundleItems.isNotEmpty()) {
            it.bundleItems.firstOrNull { item -> cids.contains(item.cid) } != null
        } else {
            // This catalog check ignores the current product, so every product without its own
            // items gives the same answer here.
            bundles != null && bundles.hasTitleInBundles(cids, requireSubscription)
        }

        // A matching title counts only on an active product. When requireSubscription is true,
        // that product must also be a subscription. The first product that passes returns true at
        // once.
        if (hasTitle && it.isActive() && (!requireSubscription || it.bundleProduct.isSubscription())) {
            return true
        }
    }
    return false
}
