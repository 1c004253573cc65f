/*
 * Replaces the billing library's client in purchase tests. The shadowed builder keeps the purchase
 * listener the app sets and builds a TestPlay with it, storing that client in a static slot the
 * test reads. Every connection and query call answers at once with an OK result. Product details
 * always list two monthly subscriptions, and purchases list only what buy added. Only buy calls
 * the app's listener, so a test fetches the client from Builder.play after the app has launched
 * its flow and then calls buy.
 */
package ch.welvalia.ui.subscribe

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Google Play's billing service as a purchase test meets it (Play is absent here): it sells the paywall's products
 * with one monthly offer each and owns only what the test bought, which Play hands to the listener that the app gave
 * the billing client. Tests reach it through [Builder], the shadow of the library's BillingClient.Builder.
 */
class TestPlay(private val listener: PurchasesUpdatedListener) : BillingClient() {
    /**
     * One shared OK result answers every call, and each listener is called inline before the
     * calling method returns.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    /**
     * Holds the purchases made through buy, in order; queryPurchasesAsync hands out a copy, so a
     * later buy does not change a list already delivered.
     */
    private val owned = mutableListOf<Purchase>()
    /**
     * Counts launchBillingFlow calls; the purchase test expects 1 once an offer has been chosen.
     */
    var flowsLaunched = 0

    /** The test's own purchase, as Play reports it once the buyer has paid in its billing flow. */
    fun buy(productId: String) {
        // Every buy uses the same orderId and purchaseToken, so two buys give purchases that share
        // them; only productId and the purchase time differ.
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"ch.welvalia","productId":"$productId",
            "purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}""", "sig")
        owned += purchase
        // The purchase is added to owned before the listener runs, so a query the listener makes
        // already sees it.
        listener.onPurchasesUpdated(ok, listOf(purchase))
    }

    /**
     * The String constructor of ProductDetails is not public, so it is opened by reflection. Each
     * product gets one monthly base plan at 9900000 micros, which is 9.90 CHF per P1M period.
     */
    private fun details(productId: String): ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance("""{"productId":"$productId","type":"subs","title":"$productId","name":"$productId",
            "description":"","subscriptionOfferDetails":[{"basePlanId":"monthly","offerIdToken":"offer-$productId","offerTags":[],
            "pricingPhases":[{"priceAmountMicros":9900000,"priceCurrencyCode":"CHF","formattedPrice":"CHF 9.90",
            "billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}""")

    /**
     * Setup reports finished inside startConnection itself, so the app's connection callback has
     * run before this call returns.
     */
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    /**
     * The params are ignored: any query gets both digital and digital_plus.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok, listOf("digital", "digital_plus").map(::details))
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, owned.toList())
    /**
     * History stays empty, even after buy.
     */
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(ok, emptyList())
    /**
     * No flow is shown and no purchase is reported; the call is only counted, and the test calls
     * buy itself.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = ok.also { flowsLaunched++ }
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(ok)

    override fun endConnection() = Unit
    override fun isFeatureSupported(feature: String) = ok
    override fun showInAppMessages(a: Activity, p: com.android.billingclient.api.InAppMessageParams, l: com.android.billingclient.api.InAppMessageResponseListener) = ok
    /**
     * The calls from here down are not expected; the ones using error throw, which fails whatever
     * code calls them.
     */
    override fun consumeAsync(p: com.android.billingclient.api.ConsumeParams, l: com.android.billingclient.api.ConsumeResponseListener) = error("not sold")
    override fun launchPriceChangeConfirmationFlow(a: Activity, p: com.android.billingclient.api.PriceChangeFlowParams, l: com.android.billingclient.api.PriceChangeConfirmationListener) = error("not sold")
    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = error("not used")
    override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = error("not used")
    override fun querySkuDetailsAsync(p: com.android.billingclient.api.SkuDetailsParams, l: com.android.billingclient.api.SkuDetailsResponseListener) = error("not used")

    /** The billing library's builder, shadowed: the client it builds is Play's stand-in, with the app's purchase listener. */
    @Implements(BillingClient.Builder::class)
    class Builder {
        // The real builder being shadowed; setListener returns it, so the app's call chain goes
        // on.
        @RealObject
        private lateinit var builder: BillingClient.Builder
        private var listener: PurchasesUpdatedListener? = null

        // Replaces the library's setListener, so only this shadow keeps the listener.
        @Implementation
        fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = builder.also { this.listener = listener }

        // build throws if setListener was not called first, because of listener!!. Each build
        // overwrites play, so play always holds the latest client built.
        @Implementation
        fun build(): BillingClient = TestPlay(listener!!).also { play = it }

        // Static, so the value outlives a single test unless it is reset.
        companion object {
            /** The last Play client the app built. */
            var play: TestPlay? = null
        }
    }
}
