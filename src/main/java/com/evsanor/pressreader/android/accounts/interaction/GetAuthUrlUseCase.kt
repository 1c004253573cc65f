/*
 * Builds the URL for managing a profile's subscription, with the online token appended as a query
 * parameter.
 */
package com.evsanor.pressreader.android.accounts.interaction

import android.net.Uri
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.AuthService
import com.evsanor.pressreader.android.core.net.BehaviourProfilesService
import javax.inject.Inject
import io.reactivex.Single

class GetAuthUrlUseCase @Inject constructor() {

    /**
     * Zip waits for both sources and errors if either fails. A response without params.url makes
     * the zipper throw, which is also delivered as an error. A URL with query a=1 becomes one
     * ending in a=1&accessToken=<token>.
     */
    fun getAuthUrl(profileId: String, service: Service?): Single<String> {
        // Zips the profile's subscription URL with the online token
        return Single.zip(
            BehaviourProfilesService.manageSubscription(profileId),
            AuthService.getOnlineTokenAsync(service)
        ) { jsonObject: JsonObject, token: String ->
            Uri.parse(
                jsonObject.getAsJsonObject("params").get("url").asString
            ).buildUpon()
                .appendQueryParameter("accessToken", token)
                .build()
                .toString()
        }
    }
}
