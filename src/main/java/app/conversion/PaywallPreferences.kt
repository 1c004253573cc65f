/*
 * Declares the stored paywall state as abstract getters and setters: subscription statuses,
 * subscription results per user, user id and email, product prices and names, the
 * functionality-to-product-ids map, the pending tier and a paywall-shown flag. Each member after
 * isSubscriptionTierValid is a default that only forwards to one of these. An implementation
 * therefore writes just the abstract members, and several aliases read or write one stored value.
 * Only clearConversionError and isSubscriptionTierValid carry behaviour of their own as defaults.
 */
package app.conversion

import app.digital.SubscriptionTier
import app.paywall.PaywallState
import subscription.SubscriptionResult

/**
 * The paywall's stored state: subscription statuses, conversion results, the converted user, product
 * names, prices and ids per tier, and the tier a purchase is pending for. MemoryPreferences keeps it
 * for the process and CachedSubscriptionStore adds the disk. The callers' names (second block) read
 * and write the same values as the store's own members (first block).
 */
interface PaywallPreferences {
    fun setSubscriptionStatusList(subscriptionStatus: List<PaywallState>)
    fun getSubscriptionStatusList(): List<PaywallState>
    fun getSubscriptionResult(userId: String, sku: String?): SubscriptionResult?
    fun putSubscriptionResult(userId: String, subscriptionResult: SubscriptionResult)
    fun setUserId(uid: String)
    fun getUserId(): String?
    fun setEmail(email: String)
    fun getEmail(): String?
    fun setProductPrices(map: Map<String, String>)
    fun getProductPrices(): Map<String, String>
    fun setNamesList(productsNames: List<String>)
    fun getNamesList(): List<String>
    fun setFunctionalityProductsIdMap(map: Map<String, List<String>>)
    fun getFunctionalityProductsIdMap(): Map<String, List<String>>
    fun clearUserId()
    fun clearEmail()
    fun setPendingSubscription(subscriptionTier: SubscriptionTier?)
    fun getPendingSubscription(): SubscriptionTier?
    fun clearPendingSubscription()
    fun isPaywallShown(): Boolean
    fun markPaywallShown()
    /**
     * Does nothing unless overridden, so resetTrialData has no effect by default.
     */
    fun clearConversionError() {}
    /**
     * False for every tier, null included, unless overridden; isTemplateRequired forwards here and
     * so is false by default as well.
     */
    fun isSubscriptionTierValid(subscriptionTier: SubscriptionTier?): Boolean = false

    fun getSubscriptionStatuses(): List<PaywallState> = getSubscriptionStatusList()
    fun saveSubscriptionStatuses(statuses: List<PaywallState>) = setSubscriptionStatusList(statuses)
    fun getSavedFunctionalities(): Map<String, List<String>> = getFunctionalityProductsIdMap()
    /**
     * Writes the functionality-to-product-ids map, the value getSavedFunctionalities reads; the
     * names list is written by saveProducts.
     */
    fun saveNames(functionalities: Map<String, List<String>>) = setFunctionalityProductsIdMap(functionalities)
    fun savedProducts(): List<String> = getNamesList()
    fun saveProducts(products: List<String>) = setNamesList(products)
    /**
     * names, getSkus, getSubscriptionIds, savedProducts and periods all return the one list set by
     * setNamesList.
     */
    fun names(): List<String> = getNamesList()
    fun getSkus(): List<String> = getNamesList()
    fun getSubscriptionIds(): List<String> = getNamesList()
    val prices: Map<String, String> get() = getProductPrices()
    /**
     * Each value is turned into a string before storing, so a Double 9.9 is kept as "9.9" and read
     * back as that string through prices.
     */
    fun savePrices(prices: Map<String, Any>) = setProductPrices(prices.mapValues { it.value.toString() })
    fun getSubscriptionTier(): SubscriptionTier? = getPendingSubscription()
    fun saveSubscriptionTier(subscriptionTier: SubscriptionTier?) = setPendingSubscription(subscriptionTier)
    /**
     * Writes the same pending tier as saveSubscriptionTier, so getSubscriptionTier and
     * getPendingSubscription return whichever was set last.
     */
    fun saveEntitledTier(subscriptionTier: SubscriptionTier?) = setPendingSubscription(subscriptionTier)
    fun isTemplateRequired(subscriptionTier: SubscriptionTier?): Boolean = isSubscriptionTierValid(subscriptionTier)
    val userEmail: String? get() = getEmail()
    fun getSavedEmail(): String? = getEmail()
    fun saveUserEmail(email: String) = setEmail(email)
    fun saveActiveUserId(userId: String) = setUserId(userId)
    fun saveSubscription(userId: String, subscriptionResult: SubscriptionResult) = putSubscriptionResult(userId, subscriptionResult)
    /**
     * Only forwards to markPaywallShown; no separate failure state is stored.
     */
    fun markConversionFailed() = markPaywallShown()
    /**
     * Stores an empty list instead of clearing, so getSubscriptionStatusList then returns an empty
     * list.
     */
    fun resetSubscriptionData() = setSubscriptionStatusList(emptyList())
    fun resetPurchaseData() = clearPendingSubscription()
    fun resetTrialData() = clearConversionError()
    fun resetFunctionalityData() = setFunctionalityProductsIdMap(emptyMap())
    val periods: List<String> get() = getNamesList()
}
