/*
 * Shows a web page in a WebView, taking the address from the "WEB_URL" argument, with JavaScript
 * on. A missing address loads an empty string. handleBack walks the page's own history first and
 * reports false once there is nothing left, so the caller handles the press.
 */
package com.evsanor.pressreader.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web page inside the app; its address comes in the arguments under "WEB_URL". */
class WebViewerFragment(arguments: Bundle?) : BaseFragment() {

    /**
     * Fragments need a public no-argument constructor for the framework to recreate them.
     */
    constructor() : this(null)

    init {
        this.arguments = arguments
    }

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // With a WebViewClient set, navigations load inside this view instead of being handed
            // to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(args.getString("WEB_URL") ?: "")
            webView = this
        }

    override fun handleBack(): Boolean {
        // With no view yet, the press is not consumed.
        val view = webView ?: return false
        if (view.canGoBack()) {
            view.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Drops the reference so handleBack cannot reach a destroyed view.
        webView = null
        super.onDestroyView()
    }
}
