package com.evsanor.pressreader.android.oem.fragment.kym

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import javax.inject.Inject

/** The web view of the store build's web pages; it loads a page and follows its links itself. */
class KyMWebViewerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    @Inject
    lateinit var advertisementFramework: AdvertisementFramework

    init {
        DependencyLocator.component?.inject(this)
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
    }

    fun loadExternalResource(url: String) {
        loadUrl(url)
    }
}
