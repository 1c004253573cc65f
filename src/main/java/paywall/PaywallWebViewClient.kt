/*
 * Intercepts navigation and page events of the paywall WebView. Each page start injects a script
 * that pads the page's main element by the toolbar inset, and each page finish and load error is
 * passed to the view model. Article, login and subscribe links go to the activity's callbacks.
 * HTTP basic auth is answered with configured credentials only for the host of the view model's
 * current URL.
 */
package paywall

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import app.crypto.RemoteConfigReader
import app.links.isPianoRasLogin
import app.links.isPianoRasSubscribe
import app.links.matchesArticleHost
import app.log.DebugLog
import app.log.logError
import viewmodel.PaywallViewModel
import ch.welvalia.ConfigKey
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * WebViewClient экрана пейвола: перехватывает ссылки на статьи, вход и подписку и сообщает об ошибках загрузки.
 *
 * @property viewModel PaywallViewModel, которая связана с этим WebViewClient.
 * @property onWelvaLiaLinkClicked Обратный вызов, который вызывается, когда нажата ссылка.
 * @property onPaywallLoginClicked Обратный вызов, который вызывается, когда нажато действие входа.
 * @property onPaywallSubscribeClicked Обратный вызов, который вызывается, когда нажато действие подписки.
 * @property topInset Верхний инсет для отступа.
 */
class PaywallWebViewClient(
    private val viewModel: PaywallViewModel,
    private val onWelvaLiaLinkClicked: (Uri) -> Boolean,
    private val onPaywallLoginClicked: () -> Boolean,
    private val onPaywallSubscribeClicked: () -> Boolean,
    private val topInset: Int,
) : WebViewClient() {
    /**
     * Read once when the client is built, and each cast throws if the config holds another type.
     * The article prefix list, by contrast, is read again on every navigation.
     */
    private val basicAuthEnabled: Boolean =
        RemoteConfigReader.getValue(ConfigKey.WEBVIEW_BASIC_AUTH_ENABLED) as Boolean
    private val basicAuthLogin: String = RemoteConfigReader.getValue(ConfigKey.WEBVIEW_BASIC_AUTH_LOGIN) as String
    private val basicAuthPass: String = RemoteConfigReader.getValue(ConfigKey.WEBVIEW_BASIC_AUTH_PASS) as String

    /**
     * Registers a DOMContentLoaded handler that sets padding-top on the first main element; with
     * topInset 56 it becomes 56px. Pages without a main element are left unchanged, and a null
     * view skips the call.
     */
    private fun injectPaddingScript(view: WebView?) {
        view.run {
            view?.evaluateJavascript(
                """
                    document.addEventListener("DOMContentLoaded", function() {
                        var mainElement = document.querySelector("main");
                        if (mainElement) {
                            mainElement.style.paddingTop = "${topInset}px";
                        }
                    });
                    """.trimIndent(),
                ScriptResultCallback() as ValueCallback<String>,
            )
        }
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
        injectPaddingScript(view)
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        // The URL may be null and is passed on unchanged.
        viewModel.onPageFinished(url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // request.url names the failing request, which can be a subresource rather than the page
        // itself.
        viewModel.logWebError(
            "Error loading WebView code:${error?.errorCode} reason:${error?.description}",
            request?.url,
        )
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        viewModel.logWebError(
            "Error loading WebView http code:${errorResponse?.statusCode}" +
                " reason:${errorResponse?.reasonPhrase}",
            request?.url,
        )
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
    ) {
        // Credentials are sent only to the page's own host, compared case-insensitively. Any other
        // host, or basic auth switched off, is logged in three places and cancelled. A null
        // handler means the request is neither answered nor cancelled.
        if (basicAuthEnabled && isPageHost(host)) {
            handler?.proceed(basicAuthLogin, basicAuthPass)
        } else {
            val errorMessage =
                "Unauthorized invocation for access to $host"
            handler?.logError(errorMessage)
            logError(errorMessage)
            FirebaseCrashlytics.getInstance().log(errorMessage)
            handler?.cancel()
        }
    }

    private fun isPageHost(host: String?): Boolean {
        // With no current URL, or a URL without a host, the result is false, so auth is refused
        // before a page URL is set.
        val pageHost = viewModel.urlData.value?.let { Uri.parse(it).host } ?: return false
        return host != null && host.equals(pageHost, ignoreCase = true)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Редиректы загружает сам WebView.
        if (request != null &&
            request.isRedirect
        ) {
            return false
        }
        return request?.url?.let {
            val link = it.toString()
            // Checks run in order and the first match wins. An article link needs a configured
            // prefix and at least two path segments: /news/item qualifies, while /news alone falls
            // through to the login and subscribe checks. No match gives null and the default
            // decision.
            when {
                @Suppress("UNCHECKED_CAST")
                matchesArticleHost(link, RemoteConfigReader.getValue(ConfigKey.ARTICLE_URL_PREFIXES) as List<String>) &&
                    it.pathSegments.size >= 2 -> onWelvaLiaLinkClicked(it)
                link.isPianoRasLogin() -> onPaywallLoginClicked()
                link.isPianoRasSubscribe() -> onPaywallSubscribeClicked()
                else -> null
            } ?: super.shouldOverrideUrlLoading(view, request)
        } ?: super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        /** The result of the padding script (its last value, "null" here). */
        @JvmStatic
        fun logStatic(result: String?) = DebugLog.log(this, "Padding script: $result")
    }
}
