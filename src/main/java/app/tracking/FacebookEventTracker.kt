/*
 * Sends Facebook App Events for add-to-cart and for subscriptions that became active. Each event
 * first passes isReady, which needs an initialized SDK and a stored vendor consent of 1. The
 * logger is created on the first event that passes and reused afterwards. Events that fail the
 * check are dropped, not queued.
 */
package app.tracking

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.preference.PreferenceManager

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

import app.logger.RingLogger
import app.core.PaywallLogging
import subscription.SubscriptionResult
import subscription.SubscriptionStatus

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class FacebookEventTracker(private val context: Context) {

    private var logger: AppEventsLogger? = null
    private var preferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun isReady(): Boolean {
        return when {
            !FacebookSdk.isInitialized() -> {
                RingLogger.debug(
                    "Facebook not initialized when try send event",
                    PaywallLogging.logger
                )
                false
            }

            !hasConsent() -> {
                RingLogger.debug("Facebook not consent when try send event", PaywallLogging.logger)
                false
            }

            else -> true
        }
    }

    private fun ensureLogger() {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(context)
        }
    }

    /**
     * Reads the productId query parameter of the URL, and a URL without it yields null.
     */
    private fun extractProductId(resourceId: String): String? {
        return try {
            Uri.parse(resourceId).getQueryParameter("productId")
        } catch (error: NullPointerException) {
            RingLogger.debug(
                "Fail to parse uri when add to card $error", PaywallLogging.logger
            )
            null
        }
    }

    private fun hasConsent(): Boolean {
        // A missing key reads as 0, so consent must be stored explicitly as 1.
        return preferences.getInt("RingPublishing_VendorsConsent", 0) == 1
    }

    private fun logAddToCart(resourceId: String) {
        if (!isReady()) {
            return
        }
        ensureLogger()
        val params = Bundle().apply {
            // With no product id the event is still logged, just without a content id.
            extractProductId(resourceId)?.let { productId ->
                putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
            }
        }
        logger?.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
            params
        )
    }

    private fun logPurchase(resourceId: String) {
        if (!isReady()) {
            return
        }
        ensureLogger()
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, resourceId)
        }
        // Purchases are logged with a zero amount in the default locale's currency, with the raw
        // sku as content id.
        logger?.logPurchase(BigDecimal.valueOf(0L), Currency.getInstance(Locale.getDefault()), params)
    }

    fun trackAddToCart(purchaseUrl: String) {
        logAddToCart(purchaseUrl)
    }

    fun trackSubscription(subscriptionResult: SubscriptionResult) {
        // Only an ACTIVE result with a non-null sku is logged as a purchase.
        if (subscriptionResult.subscriptionStatus == SubscriptionStatus.ACTIVE) {
            subscriptionResult.sku?.let { logPurchase(it) }
        }
    }
}
