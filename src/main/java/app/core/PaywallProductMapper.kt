/*
 * Builds a map from functionality name to the active product that unlocks it. Products match by
 * sku against the given map, or by resource id against the config's default per-tier mapping.
 */
package app.core

import app.paywall.PaywallState

fun PaywallConfig.mapProductsToFunctionalities(
    list: List<PaywallState>,
    functionalityProductsIdMap: Map<String, List<String>>
): Map<String, PaywallState> {
    val result = mutableMapOf<String, PaywallState>()

    // Subscriptions sort first, so later writes come from one-time products. If a functionality
    // matches both a subscription and a one-time product, the one-time product ends up in the
    // result.
    list
        .sortedWith { p1, p2 ->
            compareValues(p2.isSubscription, p1.isSubscription)
        }
        .filter { it.isActive }
        .forEach { product ->
            functionalityProductsIdMap.forEach { (functionality, skuList) ->
                if (skuList.contains(product.sku)) {
                    result[functionality] = product
                }
            }
            defaultFunctionalitiesMapping.forEach { (functionality, skuList) ->
                if (skuList.contains(product.resourceId)) {
                    result[functionality.value] = product
                }
            }
        }

    return result
}
