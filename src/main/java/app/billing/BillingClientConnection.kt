/*
 * Wraps one Play Billing client and turns its callback-style connection and purchase events into
 * RxJava streams. getConnection starts the connection lazily and hands out a ReplaySubject that
 * the setup callback fills with the client. observePurchases hands out a separate ReplaySubject
 * that onPurchasesUpdated fills with the outcome of a purchase flow. Each subject is replaced only
 * after it has completed or errored, so callers arriving while a connection or purchase is pending
 * share one stream. The connected flag follows the setup and disconnect callbacks and lets
 * getConnection skip the subject once setup has finished.
 */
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
import app.logger.AppLogger
import pl.lordator.android.lib.paywall.subscription.play.data.PurchaseCanceledByUserException
import io.reactivex.subjects.ReplaySubject
import io.reactivex.Observable

class BillingClientConnection @Inject constructor(
    context: Context
) : BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Created for each connection attempt; because it replays, a subscriber that arrives after
     * setup still receives the client.
     */
    private var connectionSubject: ReplaySubject<BillingClient>? = null
    private var purchaseSubject: ReplaySubject<List<Purchase>>? = null
    private var connected: Boolean = false

    /**
     * The connection registers itself as the purchase listener, so every purchase flow launched on
     * this client reports to onPurchasesUpdated.
     */
    private val billingClient = BillingClient
        .newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        AppLogger.info("Billing service connected with response code: ${billingResult.responseCode}", PaywallLogging.logger)
        // Connected is set whatever the response code is, so later getConnection calls return the
        // client directly.
        connected = true
        connectionSubject?.onNext(billingClient)
        connectionSubject?.onComplete()
    }

    override fun onBillingServiceDisconnected() {
        AppLogger.info("Billing service disconnected", PaywallLogging.logger)
        connected = false
        // Completes without emitting, so a caller still waiting on getConnection sees the stream
        // end with no client, and the next getConnection starts a new connection.
        connectionSubject?.onComplete()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLogger.warning("On purchases $$purchases updated with response code: ${billingResult.responseCode}.", PaywallLogging.logger)
        // A list is emitted only for OK with at least one purchase; OK with a null or empty list
        // falls through to the generic error branch.
        if (billingResult.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            purchaseSubject?.onNext(purchases)
            purchaseSubject?.onComplete()
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            purchaseSubject?.onError(PurchaseCanceledByUserException())
        } else {
            purchaseSubject?.onError(Exception("Failed to get purchases with response code: ${billingResult.responseCode}"))
        }
    }

    fun getConnection(): Observable<BillingClient> {
        AppLogger.info("Is billing service connected: $connected, connectionState: ${billingClient.connectionState}", PaywallLogging.logger)
        // A connection is started only when not connected and no attempt is pending; during a
        // pending attempt the same subject is returned, so startConnection is not called twice.
        if (!connected && (connectionSubject == null || connectionSubject!!.hasComplete() || connectionSubject!!.hasThrowable())) {
            AppLogger.info("Start connection to billing service", PaywallLogging.logger)
            connectionSubject = ReplaySubject.create()
            billingClient.startConnection(this)
        } else if (connected) {
            return Observable.just(billingClient)
        }
        return connectionSubject!!
    }

    fun observePurchases(): Observable<List<Purchase>> {
        if (purchaseSubject == null || purchaseSubject!!.hasComplete() || purchaseSubject!!.hasThrowable()) {
            purchaseSubject = ReplaySubject.create()
        }
        return purchaseSubject!!
    }
}
