/*
 * Sets up the Financial Times provider with fixed id, titles and resources on top of the Custom
 * Tabs sign-in flow. createUrl adds a returnUrl that points back into the app, and
 * processSocialSignInResult reads the returned extras and URI. It then reports the outcome through
 * the callback and key that openDialog stored earlier.
 */
package com.evsanor.pressreader.android.accounts.thirdparty.providers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evsanor.pressreader.android.accounts.thirdparty.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import io.reactivex.Single

class FinancialTimes : ChromeTabGenericSocialSignIn(
    "ft",
    "Financial Times",
    "Financial Times",
    true) {

    override val iconResource: Int
        get() = R.drawable.ic_library

    override val colorResource: Int
        get() = R.color.library_login_bg

    override val textColorResource: Int
        get() = R.color.colorOnPrimary

    override val borderColorResource: Int
        get() = R.color.library_login_bg

    override fun getContentDescription(context: Context): String {
        return "FT"
    }

    override val onboardingColorResource: Int
        get() = R.color.library_color

    override val onboardingIconResource: Int
        get() = R.drawable.ic_library_id_icon

    override fun createUrl(context: Context, service: Service, token: String?, key: String,
                           authType: ClientConfigRepository.AuthType, linkToAccount: Boolean,
                           command: String?): Single<Pair<Uri, String>> {
        var url =  super.createUrl(context, service, token, key, authType, linkToAccount, command)
        return url.map { it ->
            it.first.buildUpon()
                .appendQueryParameter("returnUrl", "${context.getString(R.string.scheme)}" +
                        "://${context.getString(R.string.deeplink_host)}")
                .build() to it.second
        }
    }

    override fun processSocialSignInResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        var bundle: Bundle? = Bundle()
        // Falls back to an empty bundle when data or its extras are null, so the reads below
        // return their defaults.
        bundle = data?.extras ?: bundle
        val directive = bundle!!.getString("directive", "")
        if (directive == "1") {
            ServiceLocator.getInstance().userSettings.setRequestUserInfo(true)
        }
        // Both key spellings are checked without regard to case. A missing key defaults to
        // "False", so newUser is false.
        val newUser = bundle.getString("isUserNew", "False").equals("True", true) ||
                bundle.getString("IsUserNew", "False").equals("True", true)
        // Nothing is reported when key is null, which is the case if openDialog never ran.
        key?.let { key->
            val errorCode = data?.data?.queryParameterNames?.contains("error_code") ?: false
            if (errorCode) {
                callback?.onError("An unexpected error occurred")
                return
            }

            callback?.onAuthorized(key, newUser)
        }
    }
}
