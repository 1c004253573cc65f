/*
 * Fetches trial eligibility from the subscriptions/trial/eligibility endpoint, decodes the JSON
 * into TrialEligibilityResponse with Gson and stores the result on the given Service. The overload
 * with no argument targets the primary service from ServiceManager.
 */
package com.evsanor.pressreader.android.core.net

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import javax.inject.Inject
import io.reactivex.Single

class TrialEligibilityService @Inject constructor(
    private val serviceManager: ServiceManager
) {

    fun eligible(): Single<TrialEligibilityResponse> =
        eligible(serviceManager.primaryService)

    fun eligible(service: Service?): Single<TrialEligibilityResponse> {
        // Any failure, whether in the request or in decoding inside map, turns into a
        // default-constructed response instead of an error, and trialEligibility on the service is
        // then left unchanged.
        return isEligible(service).map { jsonElement: JsonElement ->
            Gson().fromJson(jsonElement, TrialEligibilityResponse::class.java).also { res ->
                service?.trialEligibility = res
            }
        }.onErrorReturnItem(TrialEligibilityResponse())
    }

    private fun isEligible(service: Service?): Single<JsonElement> =
        JsonRequestHelper(service, "subscriptions/trial/eligibility")
            .get()

}
