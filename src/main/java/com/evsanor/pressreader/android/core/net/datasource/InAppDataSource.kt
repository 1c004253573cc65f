/*
 * Reports Google Play billing purchases by turning them into XML purchase elements and sending one
 * process-inapp-purchases request for the service's activation info. Both public methods build the
 * fragment and pass it to one private sender, which returns the response from DqRequestHelper as a
 * Single.
 */
package com.evsanor.pressreader.android.core.net.datasource

import com.android.billingclient.api.Purchase
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import com.android.billingclient.api.PurchaseHistoryRecord

@Singleton
class InAppDataSource @Inject constructor(
    private val requestHelper: DqRequestHelper
) {

    private fun performProcessInAppPurchasesRequest(
        service: Service,
        items: String
    ): Single<DqResponse> {
        // The item fragments are placed inside a single purchases element, so an empty item string
        // still sends an empty purchases element.
        val request = DqRequest(
            service.dqActivationInfo,
            "process-inapp-purchases",
            " <purchases>$items</purchases>"
        )
        return requestHelper.sendRequestAsync(request)
    }

    @Throws(Exception::class)
    fun processRecoveredGooglePurchases(service: Service, purchaseHistory: List<PurchaseHistoryRecord>):
            Single<DqResponse> {
        // Records with no product are dropped, and each remaining record sends only its first
        // product ID, one purchase element per record, with no separator between them; for
        // example, records with products [a] and [b, c] give two elements with IDs a and b.
        val processItems = purchaseHistory.filter { it.products.isNotEmpty() }
            .joinToString(separator = "") {
                "<purchase><product-id>${it.products[0]}</product-id>" +
                        "<token>${it.purchaseToken}</token>" +
                        "<purchase-time>${it.purchaseTime}</purchase-time></purchase>"
            }
        return performProcessInAppPurchasesRequest(service, processItems)
    }

    @Throws(Exception::class)
    fun recoverGooglePurchase(service: Service, googlePurchase: Purchase): Single<DqResponse> {
        // Unlike the history path, a purchase with no products is still sent, with an empty
        // product-id element.
        val xml = "<purchase><product-id>${if (googlePurchase.products.isNotEmpty()) googlePurchase.products.first() else ""}" +
                "</product-id><token>${googlePurchase.purchaseToken}</token>" +
                "<purchase-time>${googlePurchase.purchaseTime}</purchase-time></purchase>"
        return performProcessInAppPurchasesRequest(service, xml)
    }

}
