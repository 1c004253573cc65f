/*
 * Builds and sends XML-bodied DqRequest calls for user account operations through DqRequestHelper.
 * The social-profile request is built by buildGetUserSocialProfileRequest and then passed to
 * getUserSocialProfile. updateCreditCard builds and sends its own request, assembling the XML from
 * device and app info, the service's numbers and caller-supplied pairs.
 */
package com.evsanor.pressreader.android.core.net.datasource

import android.text.TextUtils

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.network.config.GeneralAppInfo
import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import com.evsanor.pressreader.android.registration.AccountUpdateData

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Single

@Singleton
class UserDataSource @Inject constructor(
    private val requestHelper: DqRequestHelper,
    private val generalInfo: GeneralAppInfo
) {
    /**
     * Only forwards the prepared request to the helper's async send.
     */
    fun getUserSocialProfile(request: DqRequest): Single<DqResponse> = requestHelper.sendRequestAsync(request)

    /**
     * With additionalInfo true the body is the single get-additional-info flag element; with false
     * the body is empty.
     */
    fun buildGetUserSocialProfileRequest(service: Service, additionalInfo: Boolean) = DqRequest(
        service.dqActivationInfo,
        "get-user-profile",
        if (additionalInfo) {
            "<get-additional-info>1</get-additional-info>"
        } else {
            ""
        }
    )

    fun updateCreditCard(
        service: Service,
        updateData: AccountUpdateData,
        isForTrial: Boolean
    ): Single<DqResponse> {
        // Elements go in this order: device-username, carrier-id, client-number,
        // activation-number, then each update pair, then optional is-for-trial, then
        // checkout-challenge-support. Free-text values are HTML-encoded; the numeric ones are
        // written as they are.
        val requestBody = StringBuilder()
            .append(
                xmlTagPattern(
                    "device-username",
                    TextUtils.htmlEncode(generalInfo.deviceUserName)
                )
            )
            .append(
                xmlTagPattern(
                    "carrier-id",
                    TextUtils.htmlEncode(generalInfo.networkOperatorName)
                )
            )
            .append(xmlTagPattern("client-number", generalInfo.clientNumber.toString()))
            .append(xmlTagPattern("activation-number", service.activationNumber.toString()))
            .apply {
                updateData.updateData.forEach {
                    // Only the pair's value is encoded; the tag name it.first goes in unescaped.
                    append(xmlTagPattern(it.first, TextUtils.htmlEncode(it.second)))
                }
                if (isForTrial) {
                    append(xmlTagPattern("is-for-trial", "1"))
                }
            }
            .append(xmlTagPattern("checkout-challenge-support", "1"))
            .toString()
            .let {
                // Wraps the whole assembled string, giving a body like
                // <authentication><device-username>...</device-username>...</authentication>.
                xmlTagPattern("authentication", it)
            }

        return DqRequest(service.dqActivationInfo, "update-credit-card", requestBody, false)
            .run { requestHelper.sendRequestAsync(this) }
    }

    companion object {
        /**
         * Does no escaping itself, so callers must encode text values first; ("is-for-trial", "1")
         * gives <is-for-trial>1</is-for-trial>.
         */
        private fun xmlTagPattern(node: String, value: String): String {
            return "<$node>$value</$node>"
        }
    }
}
