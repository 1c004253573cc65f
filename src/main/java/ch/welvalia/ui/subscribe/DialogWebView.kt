/*
 * Shows one paywall page in a WebView and sends offer and login links to its Listener instead of
 * loading them. A url given to load is stored first, so it works before or after the view exists.
 * If the WebView is already there, the url loads at once; otherwise onCreateView loads the stored
 * url when it builds the WebView. The inner client picks each link's route and reports every
 * finished page.
 */
package ch.welvalia.ui.subscribe

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.links.isPianoRasLogin
import app.paywall.PaywallUri

/**
 * The paywall page inside the subscription dialog. An offer link (one that names a product) and
 * the login link go to the listener instead of loading.
 */
class DialogWebView : Fragment() {

    interface Listener {
        fun onOfferClicked(url: String)
        fun onLoginClicked()
        fun onPageShown(webView: WebView)
    }

    var listener: Listener? = null
    private var url: String? = null
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = PaywallPageClient()
            webView = this
            // A url stored by an earlier load is loaded here, including when the view is rebuilt
            // after onDestroyView.
            url?.let(::loadUrl)
        }

    override fun onDestroyView() {
        // Dropped with the view, so a load in between only stores the url until the next
        // onCreateView.
        webView = null
        super.onDestroyView()
    }

    fun load(url: String) {
        this.url = url
        webView?.loadUrl(url)
    }

    private inner class PaywallPageClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val link = request?.url?.toString() ?: return false
            return when {
                // Returning true stops the WebView from opening the link. The product check runs
                // first, so a link that has a product id and is also a login link is treated as an
                // offer.
                PaywallUri(link).hasProductId() -> true.also { listener?.onOfferClicked(link) }
                link.isPianoRasLogin() -> true.also { listener?.onLoginClicked() }
                else -> false
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            // Runs for every page that finishes, including pages reached by ordinary links.
            listener?.onPageShown(view)
        }
    }

    companion object {
        @JvmStatic
        fun create() = DialogWebView()
    }
}
