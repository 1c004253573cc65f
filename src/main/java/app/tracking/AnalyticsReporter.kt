/*
 * Pushes the user's subscription state to Firebase Analytics as user properties and to Crashlytics
 * as custom keys, then sets the user id on both. One list of paywall states drives both sinks, and
 * the resource summary is rebuilt for each sink. Identifiers sent to Analytics go through Hashing,
 * while Crashlytics gets the raw user id.
 */
package app.tracking

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.core.Account
import app.core.PaywallConfig
import app.conversion.PaywallPreferences
import app.conversion.getProductsForTier
import app.digital.parseDigitalType
import app.paywall.PaywallState

import javax.inject.Inject

/**
 * Collects Firebase Analytics + Crashlytics telemetry.
 */
class AnalyticsReporter @Inject constructor(
    context: Context,
    private val account: Account,
    private val paywallConfiguration: PaywallConfig,
    private val paywallPreferences: PaywallPreferences
) {

    /**
     * The Analytics instance is fetched once at construction, while Crashlytics is looked up on
     * each call.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun reportSubscriptions(activeSubscriptionStatusList: List<PaywallState>) {
        // Nothing is sent unless the configuration's debug flag is set.
        if (!paywallConfiguration.debug) return
        reportAnalyticsProperties(activeSubscriptionStatusList)
        reportCrashlyticsKeys(activeSubscriptionStatusList)
        updateUserIdentity()
    }

    private fun reportAnalyticsProperties(list: List<PaywallState>) {
        with(firebaseAnalytics) {
            // Analytics flags use Hashing's "1"/"0" form, while the Crashlytics keys below use
            // "true"/"false".
            setUserProperty("activeResources", buildActiveResources(list))
            setUserProperty("isLogged", Hashing.booleanToString(account.isLoggedIn()))
            setUserProperty("isPaying", Hashing.booleanToString(list.isNotEmpty()))
            setUserProperty("inAppPaying", Hashing.booleanToString(list.any { it.isInApp }))
        }
    }

    private fun reportCrashlyticsKeys(list: List<PaywallState>) {
        with(FirebaseCrashlytics.getInstance()) {
            setCustomKey("activeResources", buildActiveResources(list))
            setCustomKey("isLogged", account.isLoggedIn().toString())
            setCustomKey("isPaying", list.isNotEmpty().toString())
            setCustomKey("inAppPaying", list.any { it.isInApp }.toString())
        }
    }

    private fun buildActiveResources(list: List<PaywallState>) =
        list.map {
            // Subscriptions contribute their resource id, and other entries contribute their
            // tier's products joined into one string. Distinct applies to these whole strings, so
            // a subscription "a" listed twice plus one entry with products x and y gives "a, x,
            // y".
            if (it.isSubscription) it.resourceId
            else paywallPreferences.getProductsForTier(
                it.sku.parseDigitalType()
            ).joinToString()
        }.distinct().joinToString()

    private fun updateUserIdentity() {
        if (account.isLoggedIn()) {
            FirebaseCrashlytics.getInstance().setUserId(account.userId.toString())
            // A logged-in account with a null id clears the Analytics user id.
            firebaseAnalytics.setUserId(account.userId?.let { Hashing.hashWithSalt(it) })
        } else {
            FirebaseCrashlytics.getInstance().setUserId("")
            firebaseAnalytics.setUserId(null)
        }
        firebaseAnalytics.setUserProperty("paywallUser", buildPaywallUser())
    }

    /**
     * Prefers the hashed stored email when it is non-blank, falls back to the hashed user id for a
     * logged-in account, and is null otherwise.
     */
    private fun buildPaywallUser(): String? =
        paywallPreferences.userEmail.takeIf { !it.isNullOrBlank() }?.let { Hashing.hashWithSalt(it) }
            ?: if (account.isLoggedIn() && account.userId != null)
                Hashing.hashWithSalt(account.userId.toString()) else null
}
