/*
 * Uploads a log file as a multipart request whose Authorization header carries a token from a
 * client-credentials token request. The token and its expiry live in the companion object, so all
 * instances share them. uploadLogs reuses a still-valid token and otherwise requests a new one
 * first. A successful upload yields the response's location header.
 */
package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.utils.multipart.MultipartUtility
import timber.log.Timber
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.net.URL

class LogsUploadService {

    companion object {
        private const val OAUTH_BASE_URL = "https://login.microsoftonline.com:443/"
        private const val OAUTH_TENANT_ID = "YOUR_TENANT_ID"
        private const val OAUTH_CLIENT_ID = "YOUR_CLIENT_ID"
        private const val OAUTH_CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        private const val OAUTH_PATH = "$OAUTH_TENANT_ID/oauth2/token"
        private const val OAUTH_REQUEST =
            "client_id=$OAUTH_CLIENT_ID&client_secret=$OAUTH_CLIENT_SECRET&grant_type=client_credentials"

        // Unix time in seconds
        var accessTokenExpiresOn: Long = 0
        /**
         * Written by sendTokenRequest and read by isAccessTokenValid.
         */
        var accessToken: String = ""
    }

    fun uploadLogs(file: File?): Single<CharSequence> {
        return if (isAccessTokenValid()) {
            // Because of defer, the upload runs only on subscription, so its IOException arrives
            // as an error of the Single.
            Single.defer { uploadLogs(accessToken, file) }
        } else {
            sendTokenRequest().x {
                // The token is checked again, so one that is empty or already expired when it
                // arrives fails with an error instead of being sent.
                if (isAccessTokenValid()) {
                    uploadLogs(accessToken, file)
                } else {
                    throw Exception("Cannot get access token to upload logs")
                }
            }
        }
    }

    private fun uploadLogs(accessToken: String, file: File?): Single<CharSequence> {
        var location: CharSequence = ""
        var http: MultipartUtility? = null

        try {
            http = MultipartUtility(
                URL(ResourceUrl.LOGS_UPLOAD.logsUploadUrl),
                true, hashMapOf(Pair("Authorization", accessToken))
            )
            http.addFilePart(file?.name, file, false)
            // Any exception is logged and swallowed, which leaves location empty, so the check
            // below turns the failure into an IOException.
            location = http.connection.getHeaderField("location") ?: ""
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            http?.close()
        }
        if (location.isEmpty()) {
            throw IOException("Error uploading file")
        }
        return Single.just(location)
    }

    private fun isAccessTokenValid(): Boolean {
        // Both sides are in seconds: with expires_on 1000, a clock at 999000 ms passes and one at
        // 1000000 ms does not.
        return accessToken.isNotEmpty() && accessTokenExpiresOn > (System.currentTimeMillis() / 1000)
    }

    private fun sendTokenRequest(): Single<JsonElement> {
        return JsonRequestHelper(OAUTH_BASE_URL, null, OAUTH_PATH)
            .setContentType("application/x-www-form-urlencoded; charset=UTF-8")
            .setRequestBody(OAUTH_REQUEST)
            .enablePrVerificationWithKey(false)
            .setNoToken()
            .post()
            .t {
                val jsonObject = it.asJsonObject
                // If either field is missing, this throws, so the caller gets an error instead of
                // stale values.
                accessToken = jsonObject["access_token"].asString
                accessTokenExpiresOn = jsonObject["expires_on"].asLong
            }
    }
}
