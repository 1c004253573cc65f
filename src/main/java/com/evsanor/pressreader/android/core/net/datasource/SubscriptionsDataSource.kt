/*
 * Requests the subscriptions list for a service's activation info by sending a
 * get-subscriptions-list request, optionally with a promo code.
 */
package com.evsanor.pressreader.android.core.net.datasource

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single

@Singleton
class SubscriptionsDataSource @Inject constructor(
    private val requestHelper: DqRequestHelper
) {

    @Throws(Exception::class)
    fun getSubscriptionList(service: Service, promoCode: String?): Single<DqResponse> {
        // A null or empty promo code sends an empty field string; otherwise the code is wrapped in
        // a promocode element, for example ABC gives <promocode>ABC</promocode>.
        val fields = if (promoCode?.isNotEmpty() == true) {
            "<promocode>$promoCode</promocode>"
        } else {
            ""
        }

        val dqRequest = DqRequest(
            service.dqActivationInfo,
            "get-subscriptions-list",
            fields
        )

        return requestHelper.sendRequestAsync(dqRequest)
    }

}
