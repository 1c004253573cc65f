/*
 * Signs a user in to the "theguardian" account through an OAuth authorization-code request, then
 * trades the result for an app auth key. createUrl builds the authorization URL and stores
 * codeVerifier, discovery and callbackUri on the instance. processSocialSignInResult later reads
 * those same fields to build the token request, so createUrl, and a subscription to the Single it
 * returns, must come first on the same instance. The access token from that request goes to
 * ExternalSystemsService.authorizeToken, and the "authKey" it returns is handed to callback.
 */
package com.evsanor.pressreader.android.accounts.thirdparty.providers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evsanor.pressreader.android.accounts.thirdparty.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.net.ExternalSystemsService
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.nimbusds.oauth2.sdk.AuthorizationCode
import com.nimbusds.oauth2.sdk.AuthorizationCodeGrant
import com.nimbusds.oauth2.sdk.ResponseType
import com.nimbusds.oauth2.sdk.Scope
import com.nimbusds.oauth2.sdk.TokenRequest
import timber.log.Timber
import utils.CalendarKeys
import io.reactivex.Single
import java.net.URI

class Guardian : ChromeTabGenericSocialSignIn(
    id = "theguardian",
    displayName = "Guardian",
    name = "Guardian",
    isSupportLinking = true
) {

    /**
     * Replaced on every createUrl call and read in processSocialSignInResult; it stays null if
     * createUrl never ran.
     */
    private var codeVerifier: ie.c_2? = null
    /**
     * Assigned only inside the Single's body, so it stays null until the Single from createUrl is
     * subscribed; the token request reads it through a safe call.
     */
    private var discovery: te.c_2? = null
    private val appConfiguration: AppConfiguration = ServiceLocator.getInstance().appConfiguration
    /**
     * One field supplies the redirect URI to both the authorization URL and the code grant, which
     * keeps the two values identical.
     */
    private var callbackUri: URI? = null

    override fun createUrl(
        context: Context,
        service: Service,
        token: String?,
        key: String,
        authType: ClientConfigRepository.AuthType,
        linkToAccount: Boolean,
        command: String?
    ): Single<Uri> {
        codeVerifier = ie.c_2()
        callbackUri = URI(context.getString(R.string.scheme) + "://" + context.getString(R.string.deeplink_host))
        return Single.create {
            discovery = te.c_2.k1(he.d_2(appConfiguration.oemParams.oAuthIssuerUrl))
            val clientID = he.a_2(appConfiguration.oemParams.oAuthClientId)
            val nonce = he.e_2()
            val responseTypeValue = le.c_2()
            // Split on single spaces, so "openid profile" gives two scopes, while a doubled space
            // would add an empty entry.
            val scopes: Array<String?> =
                appConfiguration.oemParams.oAuthScope.split(" ").toTypedArray()

            val url = le.a_2.a_3(
                ResponseType("code"),
                Scope(*scopes),
                clientID,
                callbackUri
            )
                .c(discovery?.a())
                .e(nonce)
                .b(codeVerifier, ie.b_2.e)
                .d(responseTypeValue).a().v().toString()


            // Make the identity provider always show its login screen
            val parsed = Uri.parse(url).buildUpon().appendQueryParameter("prompt", "login").build()


            // The URL with prompt=login and the key go to CalendarKeys.a, and its result is the
            // Uri that the Single emits.
            it.onSuccess(CalendarKeys.a(parsed, key))
        }
    }

    override val iconResource: Int
        get() = R.drawable.ic_library

    override val colorResource: Int
        get() = R.color.library_login_bg

    override val textColorResource: Int
        get() = R.color.colorOnPrimary

    override val borderColorResource: Int
        get() = R.color.library_login_bg

    override val onboardingIconResource: Int
        get() = R.drawable.ic_library_id_icon

    override val onboardingColorResource: Int
        get() = R.color.library_color

    override fun getContentDescription(context: Context): String {
        return "Guardian"
    }

    override fun processSocialSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Single.fromCallable {


            // Reads the "code" query parameter of the redirect Intent's data; a missing parameter
            // or missing data passes null into AuthorizationCode.
            val authCode = AuthorizationCode(data?.data?.getQueryParameter("code"))
            val grant = AuthorizationCodeGrant(authCode, callbackUri, codeVerifier)
            val clientID = he.a_2(appConfiguration.oemParams.oAuthClientId)
            val tr = TokenRequest(discovery?.k(), clientID, grant)

            val resp =
                le.i_2.a(tr.k().f())

            // An error response is thrown so the chain ends in the error handler, which logs it
            // and reports it to the callback.
            if (!resp.a()) {
                val err = resp.b()
                throw RuntimeException(err.d().toString())
            }
            val successResponse = resp.toSuccessResponse()
            val accessToken =
                successResponse.c().d().a()

            return@fromCallable accessToken.d()
        }.R(io.reactivex.schedulers.Schedulers.io())
            .x {
                // Sends the access token to the primary service under the provider id
                // "theguardian" with the "signup" value.
                ExternalSystemsService.authorizeToken(
                    ServiceLocator.getInstance().serviceManager.primaryService, "theguardian", it
                    , "signup", false, false
                )
            }
            .F {
                // Expects a JSON object with an "authKey" string, so a response without that field
                // throws and ends in the error handler.
                it.asJsonObject["authKey"].asString
            }
            .G(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .P({

                it?.let { key ->
                    val keyset = data?.data?.queryParameterNames
                    // Even when an auth key came back, an "error_code" parameter on the redirect
                    // URI makes this report an error instead of authorizing.
                    if (keyset != null && keyset.contains("error_code")) {
                        callback?.onError("An unexpected error occurred")
                    } else {
                        callback?.onAuthorized(key, false)
                    }
                }
                Timber.d("accessToken received")
            },
                {
                    Timber.e(it)
                    // Uses the same message as the error_code branch, so the callback cannot tell
                    // the two failures apart.
                    callback?.onError("An unexpected error occurred")
                })

    }


}
