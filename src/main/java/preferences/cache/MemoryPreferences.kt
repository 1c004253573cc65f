/*
 * Implements PaywallPreferences purely in memory. Every value lives in the companion object, so
 * all instances of any subclass share one copy that lasts only as long as the process. Setters
 * replace the stored value and getters return it directly; some pass it through logRead, which
 * returns its argument unchanged. Subscription results are keyed by SKU plus user ID.
 */
package preferences.cache

import app.conversion.PaywallPreferences
import app.digital.SubscriptionTier
import app.paywall.PaywallState
import subscription.SubscriptionResult

abstract class MemoryPreferences : PaywallPreferences {
    companion object {
        private val subscriptionResults: MutableMap<String, SubscriptionResult> = mutableMapOf<String, SubscriptionResult>()
        private var userId: String? = null
        private var email: String? = null
        private val productPrices: MutableMap<String, String> = mutableMapOf()
        private val namesList: MutableList<String> = mutableListOf()

        private var functionalityProductsIdMap: Map<String, List<String>> = mutableMapOf()

        private var pendingSubscription: SubscriptionTier? = null
        private var statusArray: List<PaywallState> = mutableListOf()
        private var savedUserIds: Set<String> = mutableSetOf()

        private var paywallShown: Boolean? = null

        // Returns the value unchanged; label names the accessor that passes it through
        private fun <T> logRead(obj: T, label: String): T {
            return obj
        }
    }
    /**
     * Concatenates the SKU and then the user ID without a separator, so sku "gold" and userId "42"
     * give "gold42". A null SKU is rendered as the text null, giving "null42".
     */
    private fun buildKey(userId: String, sku: String?): String {
        return "$sku$userId"
    }

    override fun setSubscriptionStatusList(subscriptionStatus: List<PaywallState>) {
        statusArray = subscriptionStatus
    }

    override fun getSubscriptionStatusList(): List<PaywallState> = logRead(statusArray, "getSubscriptionStatusList")

    override fun getSubscriptionResult(userId: String, sku: String?): SubscriptionResult? {
        return subscriptionResults[buildKey(userId, sku)]
    }

    override fun putSubscriptionResult(
        userId: String,
        subscriptionResult: SubscriptionResult
    ) {
        // The key uses the result's own sku, so getSubscriptionResult finds the result only when
        // called with that same SKU.
        subscriptionResults[buildKey(userId, subscriptionResult.sku)] = subscriptionResult
    }

    override fun setUserId(uid: String) {
        userId = uid
    }

    override fun getUserId(): String? = userId

    override fun setEmail(email: String) {
        // Qualified with the class name because the parameter shadows the companion's email field.
        MemoryPreferences.email = email
    }

    override fun getEmail(): String? = email

    override fun setProductPrices(map: Map<String, String>) {
        // Clearing first replaces the whole contents instead of merging. Callers that kept the map
        // from getProductPrices see the change, because the same map object is returned.
        productPrices.clear()
        productPrices.putAll(logRead(map, "setProductsPrices"))
    }

    override fun getProductPrices(): Map<String, String> = logRead(productPrices, "readProductsPrices")

    override fun setNamesList(productsNames: List<String>) {
        namesList.clear()
        namesList.addAll(logRead(productsNames, "setProductsNames"))
    }

    override fun getNamesList(): List<String> = logRead(namesList, "readProductsNames")

    override fun setFunctionalityProductsIdMap(map: Map<String, List<String>>) {
        // Stores the caller's map reference itself, so the stored value is not a copy.
        MemoryPreferences.functionalityProductsIdMap = logRead(map, "setFunctionalityProductsIdMap")
    }

    override fun getFunctionalityProductsIdMap(): Map<String, List<String>> {
        return logRead(functionalityProductsIdMap, "readFunctionalityProductsIdMap")
    }

    override fun clearUserId() {
        userId = null
    }

    override fun clearEmail() {
        email = null
    }

    override fun setPendingSubscription(subscriptionTier: SubscriptionTier?) {
        pendingSubscription = subscriptionTier
    }

    override fun getPendingSubscription(): SubscriptionTier? {
        return pendingSubscription
    }

    override fun clearPendingSubscription() {
        pendingSubscription = null
    }

    /**
     * A null flag, the state before markPaywallShown is ever called, counts as not shown.
     */
    override fun isPaywallShown(): Boolean = paywallShown == true

    override fun markPaywallShown() {
        paywallShown = true
    }
}
