/*
 * Runs a Twitter OAuth sign-in with twitter4j and hands the access token, or null, to a callback.
 * requestToken builds the client off the main thread, fetches a request token and shows its
 * authorization page in a WebView dialog. The inner client catches the redirect to the callback
 * URL, trades its verifier for an access token on IO and dismisses the dialog. The dialog's
 * dismiss listener then reports accToken and resets state. requestToken must run first, since it
 * sets activityRef and callbackUrl.
 */
package com.evsanor.pressreader.android.accounts.thirdparty.helper

import android.app.Dialog
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.evsanor.pressreader.android.accounts.thirdparty.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import twitter4j.Twitter
import twitter4j.TwitterFactory
import twitter4j.auth.AccessToken
import twitter4j.auth.RequestToken
import twitter4j.conf.ConfigurationBuilder

class TwitterAuthHelper {

    /**
     * Shared with handleUrl so the token exchange uses the client that issued the request token.
     */
    private var twitter: Twitter? = null
    /**
     * Set by handleUrl, then read and reset to null by the dismiss listener.
     */
    var accToken: AccessToken? = null
    private var twitterDialog: Dialog? = null

    /**
     * Weak so a finished activity is not kept alive; cleared after each report.
     */
    private lateinit var activityRef: WeakReference<FragmentActivity>
    private lateinit var callbackUrl: String

    fun requestToken(
        activity: FragmentActivity,
        onResult: (AccessToken?) -> Unit
    ) {
        activityRef = WeakReference(activity)
        callbackUrl = activity.getString(R.string.twitter_app_callback_url)

        // Network calls stay off Main; only the view work switches to it.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            val config =
                ConfigurationBuilder()
                    .setDebugEnabled(true)
                    .setOAuthConsumerKey(activity.getString(R.string.twitter_app_id))
                    .setOAuthConsumerSecret(activity.getString(R.string.twitter_app_secret))
                    .setIncludeEmailEnabled(true)
                    .build()

            twitter = TwitterFactory(config).instance
            try {
                val requestToken: RequestToken? = twitter?.oAuthRequestToken
                withContext(Dispatchers.Main) {
                    setupTwitterWebViewDialog(activity, requestToken?.authorizationURL)
                    twitterDialog?.setOnDismissListener {
                        onResult.invoke(accToken)
                        // Reset so a later sign-in does not report this token again.
                        accToken = null
                        activityRef.clear()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) { onResult.invoke(accToken) }
                activityRef.clear()
            }
        }
    }

    internal fun setupTwitterWebViewDialog(activity: FragmentActivity, authorizationUrl: String?) {
        if (authorizationUrl == null) return
        val webView = WebView(activity)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = TwitterWebViewClient()
        webView.loadUrl(authorizationUrl)
        val d = Dialog(activity)
        d.setContentView(webView)
        d.show()
        twitterDialog = d
    }

    internal inner class TwitterWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            // Case-insensitive prefix match; returning true stops the WebView loading the callback
            // page, while other URLs load normally.
            if (uri.toString().startsWith(callbackUrl, true)) {
                // If the activity is gone the redirect is dropped and no exchange runs.
                activityRef.get()?.let { handleUrl(request.url.toString(), it) }
                return true
            }
            return false
        }

        private fun handleUrl(url: String, fragmentActivity: FragmentActivity) {
            // oauth_verifier
            val uri = Uri.parse(url)
            val oauthVerifierParam = uri.getQueryParameter("oauth_verifier") ?: ""

            fragmentActivity.lifecycleScope.launch(Dispatchers.Main) {
                // Assigned before the dismiss below so the listener sees the new token; a failed
                // exchange leaves it null.
                accToken = withContext(Dispatchers.IO) {
                    var token: AccessToken? = null
                    try {
                        token = twitter?.getOAuthAccessToken(oauthVerifierParam)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    token
                }
                // Fires the listener set in requestToken, which passes accToken to onResult.
                twitterDialog?.dismiss()
            }
        }
    }
}
