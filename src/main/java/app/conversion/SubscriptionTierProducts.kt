/*
 * Returns the product ids mapped to a tier's value, or an empty list.
 */
package app.conversion

import app.digital.SubscriptionTier

fun PaywallPreferences.getProductsForTier(subscriptionTier: SubscriptionTier?): List<String> =
    getFunctionalityProductsIdMap()[subscriptionTier?.value] ?: emptyList()
