package com.evsanor.pressreader.android.core.utils

import android.content.Context
import android.text.method.MovementMethod
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.ui.CustomLinkMovementMethod

class LicenseLinkMovementMethod : CustomLinkMovementMethod() {

    companion object {
        private const val LINK_FAIR_USAGE = "pressreader://fair-usage"
        private const val LINK_TERMS_OF_USE = "pressreader://terms-of-use"
        private const val LINK_COOKIE_POLICY = "pressreader://cookie-policy"
        private const val LINK_PRIVACY = "pressreader://privacy"

        private fun navigateToLink(context: Context, url: String) {
            val serviceLocator = ServiceLocator.getInstance()
            val appConfiguration = serviceLocator.appConfiguration
            val navigator = serviceLocator.navigationController

            var link: String? = url

            // A URL that matches none of the four constants is passed to the viewer unchanged; a
            // matching one is replaced by the configured URL.
            when (url) {
                LINK_PRIVACY -> link = appConfiguration.aboutInfo.privacyPolicyUrl
                LINK_TERMS_OF_USE -> link = appConfiguration.aboutInfo.legalUrl
                LINK_COOKIE_POLICY -> link = appConfiguration.aboutInfo.cookiePolicyUrl
                LINK_FAIR_USAGE -> link = appConfiguration.aboutInfo.fairUsage
            }

            navigator.launchExternalWebViewer(context, link)
        }

        /**
         * The callback captures the given context, so the returned method keeps that context for
         * as long as it is held.
         */
        fun getInstance(context: Context): MovementMethod =
            CustomLinkMovementMethod.getInstance { url ->
                navigateToLink(
                    context, url
                )
            }
    }
}
