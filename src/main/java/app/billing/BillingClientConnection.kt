package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import app.core.PaywallLogging
import javax.inject.Inject
import logger.AppLogger
import pl.lordator.android.lib.paywall.subscription.play.data.PurchaseCanceledByUserException
import vg.a_2
import wf.r_2

internal class BillingClientConnection @Inject constructor(
    context: Context
) : BillingClientStateListener, PurchasesUpdatedListener {
    private var connectionSubject: a_2<BillingClient>? = null
    private var purchaseSubject: a_2<List<Purchase>>? = null
    private var connected: Boolean = false

    private val billingClient = BillingClient
        .newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        AppLogger.info("Billing service connected with response code: ${billingResult.responseCode}", PaywallLogging.logger)
        connected = true
        connectionSubject?.onNext(billingClient)
        connectionSubject?.onComplete()
    }

    override fun onBillingServiceDisconnected() {
        AppLogger.info("Billing service disconnected", PaywallLogging.logger)
        connected = false
        connectionSubject?.onComplete()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLogger.warning("On purchases $$purchases updated with response code: ${billingResult.responseCode}.", PaywallLogging.logger)
        if (billingResult.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            purchaseSubject?.onNext(purchases)
            purchaseSubject?.onComplete()
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            purchaseSubject?.onError(PurchaseCanceledByUserException())
        } else {
            purchaseSubject?.onError(Exception("Failed to get purchases with response code: ${billingResult.responseCode}"))
        }
    }

    fun getConnection(): r_2<BillingClient> {
        AppLogger.info("Is billing service connected: $connected, connectionState: ${billingClient.connectionState}", PaywallLogging.logger)
        if (!connected && (connectionSubject == null || connectionSubject!!.E0() || connectionSubject!!.G0())) {
            AppLogger.info("Start connection to billing service", PaywallLogging.logger)
            connectionSubject = a_2.B0()
            billingClient.startConnection(this)
        } else if (connected) {
            return r_2.W(billingClient)
        }
        return connectionSubject!!
    }

    fun observePurchases(): r_2<List<Purchase>> {
        if (purchaseSubject == null || purchaseSubject!!.E0() || purchaseSubject!!.G0()) {
            purchaseSubject = a_2.B0()
        }
        return purchaseSubject!!
    }
}
