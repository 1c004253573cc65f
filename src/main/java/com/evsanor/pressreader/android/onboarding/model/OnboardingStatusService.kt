/*
 * Reads and writes the onboarding status at the "onboarding" endpoint of a service, with the
 * primary service as the default. Reads take an integer "status" from a JSON object and give
 * UNKNOWN for any other shape. After three retries they map every error to UNKNOWN, so subscribers
 * never see a failure. Writes PUT a body with the status code and retry three times, but pass the
 * last error on.
 */
package com.evsanor.pressreader.android.onboarding.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper
import io.reactivex.Single

class OnboardingStatusService {

    fun getOnboardingStatus(
        service: Service? = ServiceLocator.getInstance().serviceManager.primaryService,
        token: String? = null
    ): Single<OnboardingStatus> {
        // An explicit null falls back to the primary service as well, not just an omitted
        // argument.
        val usedService = service ?: ServiceLocator.getInstance().serviceManager.primaryService

        return JsonRequestHelper(usedService, "onboarding")
            .setToken(token)
            .get()
            .map { result ->
                var status: OnboardingStatus = OnboardingStatus.UNKNOWN

                if (result.isJsonObject) {
                    val jsonResult: JsonObject = result.asJsonObject
                    if (jsonResult.has("status")) {
                        // A value that asInt cannot read raises an error inside map. That error
                        // triggers the retries like a network failure would and finally yields
                        // UNKNOWN.
                        status = OnboardingStatus.valueOf(jsonResult.get("status").asInt)
                    }
                }

                status
            }
            .retry(3)
            .onErrorReturnItem(OnboardingStatus.UNKNOWN)
    }

    fun saveOnboardingStatus(
        status: OnboardingStatus, service: Service? = ServiceLocator.getInstance().serviceManager.primaryService
    ): Single<JsonElement> {
        val usedService = service ?: ServiceLocator.getInstance().serviceManager.primaryService

        val body = JsonHelper.JsonBuilder()
            .add("status", status.value)
            .build()

        // retry(3) resubscribes after an error, so one save can send up to four PUTs.
        return JsonRequestHelper(usedService,"onboarding")
            .setRequestBody(body)
            .put()
            .retry(3)
    }
}
