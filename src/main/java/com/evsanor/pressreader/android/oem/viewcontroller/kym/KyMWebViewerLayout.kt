/*
 * Shows HTML supplied by a server in an embedded web view, sizes the view from a height sent with
 * that HTML, and keeps a two-day copy on disk to fall back on. loadPageContent builds a URL for
 * the page and calls loadWebContentData, which fetches and parses the JSON into WebContent, saves
 * it with writeToCache and passes it to showWebContent. A timeout or connection failure goes to
 * readFromCache instead. Links tapped in the page go through handleUriParams, which runs kym or
 * cmd commands in processCommand, reopens the content in another view mode, or returns null so an
 * outside activity opens the link.
 */
package com.evsanor.pressreader.android.oem.viewcontroller.kym

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bluelinelabs.conductor.Router
import com.google.android.material.appbar.AppBarLayout
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.view.PageName
import com.evsanor.pressreader.android.view.WebViewerLayout
import com.evsanor.pressreader.android.viewcontroller.BaseViewController
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import di.AppContainer

import display.ScreenUtils

import logging.AppLog

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Date

import navigation.DialogRouterProvider
import navigation.PageController

import wp.x_2

import yp.a_2

import zp.b_2

class KyMWebViewerLayout : WebViewerLayout {

    constructor(context: Context) : super(context) {
        // Every constructor hides the view when the web viewer is disabled in the app
        // configuration, and loadPageContent only works on a VISIBLE view, so a hidden instance
        // never fetches anything.
        visibility = if (AppContainer.getInstance().getAppConfiguration().getWebViewerConfiguration().isEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = if (AppContainer.getInstance().getAppConfiguration().getWebViewerConfiguration().isEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        visibility = if (AppContainer.getInstance().getAppConfiguration().getWebViewerConfiguration().isEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Parsed from the response body; height goes through ScreenUtils.toPixels before it is
     * applied, and html is rendered as it is.
     */
    private data class WebContent(val height: Int, val html: String)
    /**
     * On-disk form of a WebContent: modified is the save time in epoch milliseconds, and url is
     * the address it came from, which is compared only for ORDER pages.
     */
    private data class CachedContent(val data: WebContent, val modified: Long, val url: String)

    companion object {
        /**
         * A loadPageContent call less than this many milliseconds after the last accepted one is
         * ignored.
         */
        const val RELOAD_MINIMUM_DELAY = 2000 //In ms
        /**
         * Used in milliseconds for both the connect timeout and the read timeout.
         */
        const val REQUEST_TIMEOUT = 5000
        const val CACHE_DIRECTORY = "WebContent"
        /**
         * 3,600,000 ms times 48 gives 172,800,000 ms, which fits in an Int; cached entries older
         * than this are not used.
         */
        const val CACHE_EXPIRATION_PERIOD: Int = ((1000 * 60 * 60) //One hour
                * 48) //Two days
    }

    /**
     * Starts at zero, so the first loadPageContent call always passes the delay check.
     */
    private var lastLoadTime: Long = 0

    private val compositeDisposable = b_2()

    /**
     * Null when the context does not implement DialogRouterProvider; purchase, buy, smallview and
     * fullscreen actions are then skipped.
     */
    private val dialogRouter: Router? by lazy {
        (context as? DialogRouterProvider)?.getDialogRouter()
    }

    private val pageController: PageController by lazy {
        AppContainer.getInstance().getPageController()
    }

    private val moshi: Moshi = Moshi.Builder().add(ro.b_2()).build()
    private val adapterCachedContent: JsonAdapter<CachedContent> =
        moshi.adapter(CachedContent::class.java)
    private val adapterWebContent: JsonAdapter<WebContent> =
        moshi.adapter(WebContent::class.java)

    @Throws(IOException::class)
    private fun loadDataFromUrl(url: String?): String {
        // The timeouts are set before inputStream is read, because reading it is what opens the
        // connection; a timeout surfaces as SocketTimeoutException, which loadWebContentData
        // treats as a cache fallback.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = REQUEST_TIMEOUT
        connection.readTimeout = REQUEST_TIMEOUT

        val result = StringBuilder()
        val isr = InputStreamReader(connection.inputStream)
        val reader = BufferedReader(isr)
        try {
            var line: String? = null
            // Joins lines with single newlines and adds none at the end, so a body of "a",
            // newline, "b", newline comes back as "a", newline, "b".
            while (reader.readLine().also { line = it } != null) {
                if (result.isNotEmpty()) {
                    result.append('\n')
                }
                result.append(line)
            }
        } finally {
            reader.close()
            isr.close()
        }
        return result.toString()
    }

    private fun loadWebContentData(url: String, pageName: PageName) {
        compositeDisposable.c(x_2.z<String> {
            loadDataFromUrl(url)
        }.Q(vq.a_2.c())
            .q { throwable ->
                if (throwable is SocketTimeoutException || throwable is ConnectException) {
                    readFromCache(pageName, url)
                } else {
                    layoutParams.height = 0
                }
            }
            .D { result: String ->
                AppLog.debug("KYM WEB VIEW", "$url\n$result")
                // A body that parses to null is not cached; a valid one is written to disk before
                // it is returned, so a later timeout can show it.
                val fromJson = adapterWebContent.fromJson(result)
                fromJson?.let {
                    writeToCache(it, pageName, url)
                }
                fromJson
            }
            .E(a_2.a())
            .D {
                showWebContent(it!!)
            }.L())
    }

    private fun processCommand(uri: Uri, mode: KymWebViewerViewController.ViewMode?) {
        val id = uri.getQueryParameter("cid") ?: uri.getQueryParameter("maincid")
        // order=1 gives true; a missing order or any other value gives false.
        val fromOrder = (uri.getQueryParameter("order") ?: "0") == "1"
        val date = uri.getQueryParameter("date") ?: ""

        // Hosts other than purchase, buy and height are ignored.
        when (uri.host) {
            "purchase" -> {
                dialogRouter?.let { router ->
                    pageController.openPurchase(
                        router,
                        id,
                        null,
                        date,
                        fromOrder,
                        -1
                    )
                }
            }
            "buy" -> {
                // Same call as purchase, except the fromOrder argument is always true.
                dialogRouter?.let { router ->
                    pageController.openPurchase(
                        router,
                        id,
                        null,
                        date,
                        true,
                        -1
                    )
                }
            }
            "height" -> {
                // A missing or non-numeric height becomes 0.
                val height = uri.getQueryParameter("height")?.toIntOrNull() ?: 0
                // In SMALL or FULLSCREEN mode the height only matters when it is 0, which triggers
                // dialogRouter.r(); in any other mode, including KEEP, this view is resized.
                if (mode == KymWebViewerViewController.ViewMode.SMALL
                    || mode == KymWebViewerViewController.ViewMode.FULLSCREEN
                ) {
                    if (height == 0) {
                        dialogRouter?.r()
                    }
                } else {
                    setHeight(height)
                }
            }
        }
    }

    private fun readFromCache(pageName: PageName, url: String) {
        compositeDisposable.c(x_2.z<WebContent> {
            // One file per page name, so each write for a page replaces that page's previous
            // entry.
            val cache = File(com.evsanor.pressreader.android.core.FileStorage.getDirectory(CACHE_DIRECTORY), pageName.value)
            if (cache.exists()) {
                val fromJson = adapterCachedContent.fromJson(storage.FileUtils.readText(FileInputStream(cache)).toString())
                if (fromJson != null) {
                    val date = Date()
                    // An entry saved 50 hours ago is 180,000,000 ms old, more than 172,800,000, so
                    // it is skipped; an ORDER page also needs the same URL it was saved under.
                    if (date.time - fromJson.modified < CACHE_EXPIRATION_PERIOD
                        && (pageName != PageName.ORDER || url == fromJson.url)
                    ) {
                        return@z fromJson.data
                    }
                }
            }
            // On a miss, an empty document with height 0 is shown, which hides the content area.
            return@z WebContent(0, "<HTML></HTML>")
        }.Q(vq.a_2.c())
            .q {
                layoutParams.height = 0
            }
            .E(a_2.a())
            .D {
                showWebContent(it)
            }
            .L())
    }

    private fun setHeight(height: Int) {
        // The height sent with the content goes through ScreenUtils.toPixels; the bottom margin is
        // set only when the parent is an AppBarLayout.
        layoutParams.height = ScreenUtils.toPixels(height)
        (layoutParams as? AppBarLayout.LayoutParams)?.bottomMargin = ScreenUtils.getBottomMargin(context)
        // The params are assigned again so the new height and margin take effect.
        setLayoutParams(layoutParams)
    }

    private fun showWebContent(webContent: WebContent) {
        loadDataWithBaseURL("", webContent.html, "text/html", "UTF-8", "")
        setHeight(webContent.height)
    }

    private fun writeToCache(webContent: WebContent, pageName: PageName, url: String) {
        // The save time is stored here so readFromCache can measure the entry's age against
        // CACHE_EXPIRATION_PERIOD.
        val cachedContent = CachedContent(webContent, Date().time, url)
        val json = adapterCachedContent.toJson(cachedContent)
        val cacheFile = File(com.evsanor.pressreader.android.core.FileStorage.getDirectory(CACHE_DIRECTORY), pageName.value)
        storage.FileUtils.writeText(json.toString(), cacheFile)
    }

    /**
     * Returns true when the URI was handled, false when the current view should keep the link, and
     * null when nothing here applies, so the caller can open it elsewhere.
     */
    fun handleUriParams(
        viewMode: KymWebViewerViewController.ViewMode?,
        uri: Uri,
        calledFromController: Boolean = false
    ): Boolean? {
        // Opaque URIs, with no slash after the scheme, are never treated as commands.
        if (uri.isOpaque) {
            return null
        }
        if (uri.scheme == "kym" || uri.scheme == "cmd") {
            processCommand(uri, viewMode)
            return true
        }
        // Only parameters whose value parses to 1 count, and the first recognised one decides; for
        // example, ?keep=1 returns false, and ?smallview=1 opened from SMALL mode also returns
        // false.
        for (param in uri.queryParameterNames) {
            if (uri.getQueryParameter(param)?.toIntOrNull() == 1) {
                when (param) {
                    "smallview" -> {
                        if (viewMode != KymWebViewerViewController.ViewMode.SMALL) {
                            dialogRouter?.let {
                                // When called from a controller, dialogRouter.L() runs before the
                                // viewer is reopened with the full URI under the URL key.
                                if (calledFromController) {
                                    it.L()
                                }
                                pageController.openKymWebViewer(it, Bundle().apply {
                                    putString(BaseViewController.getUrlKey(), uri.toString())
                                })
                            }
                            return true
                        } else {
                            return false
                        }
                    }
                    "fullscreen" -> {
                        if (viewMode != KymWebViewerViewController.ViewMode.FULLSCREEN) {
                            dialogRouter?.let {
                                if (calledFromController) {
                                    it.L()
                                }
                                pageController.openKymWebViewer(it, Bundle().apply {
                                    putString(BaseViewController.getUrlKey(), uri.toString())
                                })
                            }
                            return true
                        } else {
                            return false
                        }
                    }
                    "keep" -> {
                        return false
                    }
                }
            }
        }
        return null
    }

    /**
     * Loads web content based on PageName, sets clients to handle it
     */
    override fun loadPageContent(pageName: PageName, newspaper: Newspaper?, articleId: Int) {
        // With the delay check, a call 1,500 ms after an accepted load does nothing, while one at
        // 2,000 ms reloads.
        if (visibility == View.VISIBLE && Date().time - lastLoadTime >= RELOAD_MINIMUM_DELAY) {
            lastLoadTime = Date().time
            setBackgroundColor(0)
            val kymWebLinkExtender = AppContainer.getInstance().getWebLinkExtender() as KymWebLinkExtender
            val url = when(pageName) {
                // Only PAGE_0 and PAGE_N1 pass the article id when the URL is built.
                PageName.PAGE_0, PageName.PAGE_N1 -> kymWebLinkExtender.webContentUrl(pageName, newspaper, articleId)
                else -> kymWebLinkExtender.webContentUrl(pageName, newspaper)
            }
            loadWebContentData(url, pageName)
            // A new client is installed on each accepted load; its link handling always uses KEEP
            // mode.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    AppLog.debug("DEBUGDEBUG", "shouldOverrideUrlLoading: $url")
                    val uri = Uri.parse(url)
                    // A null result opens the link in an outside activity. Failures, including a
                    // context that is not an Activity, are logged, and true is still returned, so
                    // the WebView never loads the link itself.
                    return handleUriParams(KymWebViewerViewController.ViewMode.KEEP, uri) ?: try {
                        (context as Activity).startActivity(Intent(Intent.ACTION_VIEW, uri))
                        true
                    } catch (ex: Exception) {
                        AppLog.error(
                            KyMWebViewerLayout::class.java.simpleName, ex
                        )
                        true
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.e()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Clears any earlier request from a child view to block interception, so the parent can
        // intercept touches again before the WebView handles them.
        parent.requestDisallowInterceptTouchEvent(false)
        return super.onTouchEvent(event)
    }
}
