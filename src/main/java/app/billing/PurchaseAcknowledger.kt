/*
 * Acknowledges a Play purchase unless it is already acknowledged, and reports through the
 * callback: true at once for an acknowledged purchase, otherwise whether the asynchronous response
 * was OK.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import app.core.PaywallLogging
import javax.inject.Inject
import app.logger.AppLogger

class PurchaseAcknowledger @Inject constructor() {
    fun acknowledge(billingClient: BillingClient, purchase: Purchase, acknowledgeResultListener: (Boolean) -> Unit) {
        if (purchase.isAcknowledged) {
            AppLogger.info("Purchase is acknowledged for ${purchase.products}", PaywallLogging.logger)
            acknowledgeResultListener(true)
        } else {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The listener runs later, from the billing client's response callback, so no result
            // is available when acknowledge returns.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                AppLogger.info("Purchase acknowledge for ${purchase.products}", PaywallLogging.logger)
                if (billingResult.responseCode != BillingResponseCode.OK) {
                    AppLogger.error("Purchase acknowledge failed, response code ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
                }
                // Every non-OK code reaches the caller only as false.
                acknowledgeResultListener(billingResult.responseCode == BillingResponseCode.OK)
            }
        }
    }
}
