/*
 * Keeps paywall and subscription data in the in-memory store it extends and mirrors it to a
 * private SharedPreferences file, so the data survives restarts and can be used offline. Each
 * setter first updates memory through super and then writes to disk. Most getters read memory
 * first and fall back to disk, but product prices and the functionality map read disk first. The
 * subscription status list is saved with a timestamp. While save time plus the configured timeout
 * is still in the future, that list is rebuilt from disk when the device is offline or memory is
 * empty. Subscription results go to memory and to the injected SubscriptionCache.
 */
package app.conversion

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.PaywallConfig
import app.core.PaywallLogging
import app.core.mapProductsToFunctionalities
import app.digital.SubscriptionTier
import app.digital.parseDigitalType
import app.json.LinkTargetJsonAdapter
import app.logger.RingLogger
import app.logging2.AppLog
import app.paywall.PaywallState
import app.paywall.PurchaseType
import app.paywall.SubscriptionMeta
import app.paywall.SubscriptionUser
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import network.NetworkStatus2
import preferences.cache.CachedPreferencesHelper
import preferences.cache.MemoryPreferences
import preferences.cache.SubscriptionCache
import preferences.cache.read
import preferences.cache.readIfAllowed
import preferences.cache.save
import subscription.SubscriptionResult
import java.util.Date
import java.util.concurrent.TimeUnit

class CachedSubscriptionStore(
    private val context: Context,
    private val paywallConfiguration: PaywallConfig,
    private val conversionPreferences: SubscriptionCache
) : MemoryPreferences() {

    /**
     * Private-mode file holding the status list and its timestamp, the user id, the email, the
     * pending tier and the conversion flag; getPreferences hands out this same instance.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Moshi tries adapters in the order they were added, so the PurchaseType adapter and the
     * null-safe RFC 3339 Date adapter take precedence over the reflective Kotlin factory for those
     * types.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(PurchaseType::class.java, LinkTargetJsonAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(KotlinJsonAdapterFactory()).build()

    /**
     * The element type given to Moshi is PaywallState.Active, so status lists are written and read
     * as Active entries.
     */
    private val subscriptionStatusAdapter =
        moshi.adapter<List<PaywallState>>(Types.newParameterizedType(List::class.java, PaywallState.Active::class.java))
    private val stringListAdapter =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    private val stringMapAdapter =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    private val stringListMapAdapter =
        moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(Map::class.java, String::class.java, List::class.java))

    /**
     * Each helper pairs a key, a preference name and an adapter, and is the argument passed to
     * read, save and readIfAllowed below.
     */
    private val subscriptionStatusCache = CachedPreferencesHelper(
        key = "subscriptionStatus",
        prefsName = SUBSCRIPTION_STATUS_LIST,
        adapter = subscriptionStatusAdapter
    )

    private val productsNamesCache = CachedPreferencesHelper(
        key = "productsNames",
        prefsName = PRODUCTS_NAMES_LIST,
        adapter = stringListAdapter
    )

    private val productsPricesCache = CachedPreferencesHelper(
        key = "productsPrices",
        prefsName = PRODUCTS_PRICES_LIST,
        adapter = stringMapAdapter
    )

    private val functionalityProductsIdCache = CachedPreferencesHelper(
        key = "functionalityProductsIdMap",
        prefsName = FUNCTIONALITY_PRODUCTS_ID_MAP,
        adapter = stringListMapAdapter
    )

    /**
     * Returns 0 when no status list was ever saved, which puts the expiry at the timeout counted
     * from the epoch, in the past unless the timeout spans decades.
     */
    private fun getOfflineStatusTime(): Long {
        val timeMs = preferences.getLong(SUBSCRIPTION_STATUS_LIST_TIME, 0)
        val d = Date(timeMs)
        "Time read from preferences $d"

        return timeMs
    }

    /**
     * Example: a list saved at 1,000,000 ms with a 3,600 s timeout expires at 4,600,000 ms.
     */
    private fun getCacheExpiryTime(): Long {
        return getOfflineStatusTime() + getConfiguredTimeoutMillis()
    }

    /**
     * The configured value is converted as seconds, so 86,400 becomes 86,400,000 ms, or 24 h.
     */
    private fun getConfiguredTimeoutMillis(): Long {
        val msConfigured =
            TimeUnit.SECONDS.toMillis(paywallConfiguration.timeoutMillis)
        val h = TimeUnit.MILLISECONDS.toHours(msConfigured)

        "Configuration set to $msConfigured ms $h h"

        return msConfigured
    }

    /**
     * The comparison is strictly greater, so a cache whose expiry equals the current millisecond
     * counts as expired.
     */
    private fun isCacheValid(): Boolean {
        val isValid = getCacheExpiryTime() > getCurrentTime()
        val expired = if (isValid) "valid" else "expired"
        "Cached time is $expired"
        return isValid
    }

    /**
     * Keeps only active entries and rebuilds each one as an Active state, typed InApp with its sku
     * or Subscription2. validTo is set to the cache expiry, not to any stored date. A missing
     * value yields an empty list.
     */
    private fun getActiveOfflineStatusList(): List<PaywallState> {
        return try {
            val list = read(subscriptionStatusCache)

            (list ?: mutableListOf<PaywallState>())
                .filter { it.isActive }
                .map { oldStatus ->
                    val type =
                        if (oldStatus.isInApp) PurchaseType.InApp(oldStatus.sku)
                        else PurchaseType.Subscription2

                    val expirationTime = Date(getCacheExpiryTime())
                    val meta = SubscriptionMeta(
                        resourceId = oldStatus.resourceId,
                        validTo = expirationTime,
                        name = oldStatus.name,
                        subscriptionUser = SubscriptionUser(oldStatus.userEmail)
                    )

                    PaywallState.Active(
                        type = type,
                        meta = meta
                    )
                }
                .also { "getActiveOfflineStatusList $it" }
                .toMutableList()

        } catch (e: Exception) {
            // a stored value that can no longer be read is dropped
            RingLogger.error(
                "getActiveOfflineStatusList - problem during fetching offline status - ${e.localizedMessage}, object removed",
                PaywallLogging.logger
            )
            // Only the list key is removed and the timestamp stays, so isCacheValid may still pass
            // while later reads return an empty list.
            preferences.edit().remove(SUBSCRIPTION_STATUS_LIST).apply()
            mutableListOf()
        }
    }

    private fun getCurrentTime(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val d = Date(currentTimeMillis)
        "Current time $d"

        return currentTimeMillis
    }

    fun getPreferences(): SharedPreferences {
        return preferences
    }

    /**
     * Network state is checked again on each call; getNamesList, getSubscriptionStatusList and
     * isSubscriptionTierValid branch on the result.
     */
    fun isOffline(): Boolean {
        return NetworkStatus2.isOffline(context).also {
            "Offline $it"
        }
    }

    /**
     * The list and its timestamp are written in one edit so they apply together, and every save
     * restarts the expiry window.
     */
    override fun setSubscriptionStatusList(subscriptionStatus: List<PaywallState>) {
        super.setSubscriptionStatusList(subscriptionStatus)

        preferences.edit {
            val serialized = subscriptionStatusAdapter.toJson(subscriptionStatus)

            "Save status json to preference $serialized"

            putString(SUBSCRIPTION_STATUS_LIST, serialized)
            putLong(SUBSCRIPTION_STATUS_LIST_TIME, System.currentTimeMillis())
        }
    }

    /**
     * The memory answer wins, and the SubscriptionCache is asked only when memory returns null.
     */
    override fun getSubscriptionResult(userId: String, key: String?): SubscriptionResult? {
        return super.getSubscriptionResult(userId, key)
            ?: conversionPreferences.getSubscriptionResult(userId, key)
    }

    /**
     * When offline, memory is ignored and only the disk list is returned, or an empty list if none
     * was saved.
     */
    override fun getNamesList(): List<String> {
        if (isOffline()) {
            return read(productsNamesCache) ?: mutableListOf<String>()
        }

        var namesList = super.getNamesList()

        if (namesList.isEmpty()) {
            namesList = read(productsNamesCache) ?: mutableListOf()

            // Calls super rather than this.setNamesList, so the list just read from disk goes into
            // memory without being written back to disk.
            super.setNamesList(namesList)
        }

        return namesList
    }

    override fun setEmail(email: String) {
        super.setEmail(email)

        preferences.edit {
            putString("convertedUserEmail", email)
        }
    }

    /**
     * Unlike most getters here, disk is consulted first, and memory is used only when
     * readIfAllowed gives null.
     */
    override fun getProductPrices(): Map<String, String> {
        val prices = readIfAllowed(productsPricesCache)

        return prices ?: super.getProductPrices()
    }

    override fun clearEmail() {
        super.clearEmail()

        preferences.edit {
            remove("convertedUserEmail")
        }
    }

    override fun setNamesList(productsNames: List<String>) {
        super.setNamesList(productsNames)

        save(productsNamesCache, productsNames)
    }

    /**
     * The paywall-shown state is stored on disk under the conversionError key, so
     * clearConversionError also clears the disk half of isPaywallShown.
     */
    override fun markPaywallShown() {
        super.markPaywallShown()

        preferences.edit {
            putBoolean("conversionError", true)
        }
    }

    override fun putSubscriptionResult(userId: String, subscriptionResult: SubscriptionResult) {
        super.putSubscriptionResult(userId, subscriptionResult)

        conversionPreferences.saveSubscriptionResult(userId, subscriptionResult)
    }

    override fun clearPendingSubscription() {
        super.clearPendingSubscription()

        preferences.edit {
            remove("subscriptionTier")
        }
    }

    override fun isPaywallShown(): Boolean {
        return super.isPaywallShown() || preferences.getBoolean("conversionError", false)
    }

    override fun getSubscriptionStatusList(): List<PaywallState> {
        val list = super.getSubscriptionStatusList()

        // This amounts to "cache valid and (offline or memory empty)". Offline with a fresh cache
        // uses disk even if memory has entries. Online with a non-empty memory list returns
        // memory. An expired cache always returns memory, which may be empty.
        return if (isOffline() && isCacheValid() || list.isEmpty() && isCacheValid()) {
            getActiveOfflineStatusList()
        } else {
            list
        }
    }

    override fun setProductPrices(map: Map<String, String>) {
        super.setProductPrices(map)

        save(productsPricesCache, map)
    }

    override fun setUserId(uid: String) {
        super.setUserId(uid)

        preferences.edit {
            putString("convertedUserId", uid)
        }
    }

    /**
     * Memory comes first; otherwise the stored tier string is parsed with parseDigitalType, and
     * the result is null if nothing is stored.
     */
    override fun getPendingSubscription(): SubscriptionTier? {
        return super.getPendingSubscription() ?: preferences.getString("subscriptionTier", null)
            ?.parseDigitalType()
    }

    override fun getFunctionalityProductsIdMap(): Map<String, List<String>> {
        return readIfAllowed(functionalityProductsIdCache)
            ?: super.getFunctionalityProductsIdMap()
    }

    // prefer memory first, fall back to disk.
    override fun getUserId(): String {
        // The final elvis keeps the result non-null if getString returns null through its platform
        // type.
        return super.getUserId()
            ?: preferences.getString("convertedUserId", "")
            ?: ""
    }

    // prefer memory first, fall back to disk.
    override fun getEmail(): String {
        return super.getEmail()
            ?: preferences.getString("convertedUserEmail", "")
            ?: ""
    }

    override fun clearConversionError() {
        super.clearConversionError()

        preferences.edit {
            remove("conversionError")
        }
    }

    override fun clearUserId() {
        super.clearUserId()

        preferences.edit {
            remove("convertedUserId")
        }
    }

    override fun setFunctionalityProductsIdMap(map: Map<String, List<String>>) {
        super.setFunctionalityProductsIdMap(map)

        save(functionalityProductsIdCache, map)
    }

    /**
     * A null tier stores a null string, which SharedPreferences treats as removing the key.
     */
    override fun setPendingSubscription(subscriptionTier: SubscriptionTier?) {
        super.setPendingSubscription(subscriptionTier)

        preferences.edit {
            putString("subscriptionTier", subscriptionTier?.value)
        }
    }

    /**
     * This can return true only while offline with an unexpired cache; when online it is false for
     * any tier.
     */
    override fun isSubscriptionTierValid(subscriptionTier: SubscriptionTier?): Boolean {
        if (!isOffline() || !isCacheValid()) {
            return false
        }

        // With no tier value, any active cached status counts as valid.
        if (subscriptionTier?.value.isNullOrEmpty()) {
            AppLog.logError("subscription tier is null or empty")
            return getActiveOfflineStatusList().isNotEmpty()
        }

        val currentSubscriptionsList = getActiveOfflineStatusList()
        val ids = getFunctionalityProductsIdMap()
        // Builds a tier map from the cached active statuses and the functionality-to-products map,
        // which is read from disk before memory; the tier is valid when its value is a key of that
        // map.
        val subscriptionTierMap = paywallConfiguration.mapProductsToFunctionalities(
      currentSubscriptionsList,
            ids
        )

        val isValid = subscriptionTierMap.containsKey(subscriptionTier?.value)

        "$subscriptionTier is $isValid in $subscriptionTierMap"

        return isValid
    }

    /**
     * These names address data already on disk, so renaming any of them leaves earlier saved
     * values unread.
     */
    companion object {
        const val FILE_NAME = "CachedPreferences_v1"
        const val SUBSCRIPTION_STATUS_LIST = "CachedPreferences_offline_status_list_key"
        const val SUBSCRIPTION_STATUS_LIST_TIME = "CachedPreferences_offline_status_time_key"
        const val PRODUCTS_NAMES_LIST = "CachedPreferences_products_names"
        const val PRODUCTS_PRICES_LIST = "CachedPreferences_products_prices"
        const val FUNCTIONALITY_PRODUCTS_ID_MAP = "CachedPreferences_functionality_products_id_map"
    }
}
