/*
 * Hosts a WebView inside a detail-screen block and fills it with a tweet, a Flourish chart or a
 * generic embed. Templated pages are read from app assets, their placeholder tokens are replaced,
 * and the result is loaded with a base URL; other embeds go straight to loadUrl or postUrl. The
 * page client's start and finish callbacks set the isLoaded and isLoading flags, and those flags
 * decide whether start, pause and link interception act. After a templated page finishes, a script
 * checks for a scrolly Flourish wrapper. A true result passed to onScriptResult stretches the view
 * to screen height, wires scroll locking with the outer LockableNestedScrollView and reloads once.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.InflateException
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import ch.welvalia.DimenRes2 as DimenRes
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.MipmapResources
import ch.welvalia.internal.extensions.applyForceDark
import ch.welvalia.internal.extensions.hideSystemBars
import ch.welvalia.internal.extensions.showSystemBars
import app.activity.OrientationAwareActivity as RotatingActivity
import app.content.Embed
import app.content.Flourish
import app.content.Tweet
import app.content.WebViewContent
import app.log.ArgumentChecks
import app.log.LogUtils
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * JvmOverloads generates the one-, two- and three-argument constructors needed by inflation and
 * code, defaulting to no attributes and style 0.
 */
open class DetailWebBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BlockView {

    private val container: View
    /**
     * Set only by onShowCustomView when the fullscreen view is a FrameLayout, and removed from the
     * activity content by onHideCustomView.
     */
    lateinit var fullscreenView: View
    protected val webView: PersistentScrollWebView
    protected val progress: ContentLoadingProgressBar
    private var blockListener: DetailBlockListener? = null
    private var nestedScrollView: LockableNestedScrollView? = null
    /**
     * True between onPageFinished and the next onPageStarted; link interception, start and pause
     * act only on a loaded page.
     */
    protected var isLoaded = false
    /**
     * Tracks visible and stop so that each transition runs start or pause once.
     */
    protected var isViewVisible = false
    /**
     * True while a page load is running; start skips resuming then, because onPageFinished resumes
     * or pauses by itself.
     */
    private var isLoading = false
    private var webViewContent: WebViewContent? = null
    /**
     * Set when the outer scroll view is locked onto this block and cleared when the web view
     * reports reaching its top or bottom, so the lock is taken once per pass.
     */
    private var scrollPending = false
    /**
     * Set before the reload started by onScriptResult, so the finished reload does not run the
     * scrolly check again.
     */
    private var reloaded = false
    /**
     * Set by load for templated pages only, so URL and POST embeds never run the scrolly check.
     */
    private var checkScrollyOnFinish = false
    override fun getView(): DetailWebBlockView {
        return this
    }

    /**
     * Read by the init block during construction, so an override runs before the subclass's own
     * fields are initialised and should return a constant.
     */
    protected open val webViewLayout: Int
        protected get() = LayoutResources.detail_webview

    override fun start() {
        if (isLoaded && !isLoading) {
            webView.onResume()
        }
    }

    override fun stop() {
        // Clears the flag before pausing, so repeated stops pause once and a later visible call
        // runs again.
        if (isViewVisible) {
            isViewVisible = false
            pause()
        }
    }

    override fun pause() {
        // Before the first onPageFinished there is nothing to pause; after it, YouTube iframes are
        // stopped before the WebView itself is paused.
        if (isLoaded) {
            stopYoutubeVideos()
            webView.onPause()
        }
    }

    open fun setWebViewContent(webViewContent: WebViewContent) {
        ArgumentChecks.requireNonNullText(this, "WebViewContent " + webViewContent.toString())
        this.webViewContent = webViewContent
        // Each branch ends in a page load; any other subtype is only stored.
        when (webViewContent) {
            is Tweet -> {
                // The tweet template gets the theme name and the tweet id, so with night mode on,
                // [DARK_MODE] becomes dark.
                load(
                    "tweet.html",
                    mapOf(
                        "[DARK_MODE]" to if (isDarkMode) "dark" else "light",
                        "[TWEET_ID]" to webViewContent.tweetId
                    )
                )
            }
            is Embed -> {
                loadEmbed(webViewContent)
            }
            is Flourish -> {
                // The same URL fills both the original-embed and the data-source placeholders.
                load(
                    "flourish.html",
                    mapOf(
                        "[ORIGINAL_EMBED_URL]" to webViewContent.url,
                        "[DATA_SOURCE]" to webViewContent.url
                    )
                )
            }
        }
    }

    override fun release() {
        nestedScrollView = null
        // The scroll view reference is dropped first, so the destroyed block no longer points at
        // the outer scroller.
        webView.destroy()
    }

    fun setBlockListener(blockListener: DetailBlockListener?) {
        this.blockListener = blockListener
    }

    override fun visible() {
        if (!isViewVisible) {
            isViewVisible = true
            start()
            // With a paywall, the listener gets the web view and URL of an Embed and the margins
            // stay unchanged; other content types get no call.
            if (paywall) {
                (webViewContent as? Embed)?.let { blockListener?.onPaywallEmbedVisible(webView, it.url) }
            } else {
                applyHorizontalMargins()
            }
        }
    }

    fun setNestedScrollView(value: LockableNestedScrollView?) {
        nestedScrollView = value
    }

    private var paywall = false
    fun setPaywall(paywall: Boolean) {
        this.paywall = paywall
    }

    private fun setupPageClient() {
        checkScrollyOnFinish = true
    }

    private fun applyHorizontalMargins() {
        // Left and right margins are replaced and top and bottom are kept. layoutParams must be
        // MarginLayoutParams, and reassigning it requests a new layout.
        val horizontalMargin = resources.getDimensionPixelSize(DimenRes.detail_horizontal_margin_images)
        val params = layoutParams as MarginLayoutParams
        params.setMargins(horizontalMargin, params.topMargin, horizontalMargin, params.bottomMargin)
        layoutParams = params
    }

    private fun checkScrollyWrapper() {
        // Yields true only when the first .flourish-embed element carries fl-scrolly-wrapper. With
        // no such element it yields null, which evaluateJavascript passes on as the string null.
        val script = """
            (function() {
                var elem = document.querySelector('.flourish-embed');
                return elem && elem.classList.contains('fl-scrolly-wrapper');
            })();
            """

        // A scrolly Flourish embed needs the full screen height and scroll locking, then a reload
        @Suppress("UNCHECKED_CAST")
        webView.evaluateJavascript(script, DetailWebValueCallback(this) as ValueCallback<String>)
    }

    init {
        // Inflation comes first because webView and progress are looked up in the inflated
        // container, and both the settings and the clients need the web view.
        container = inflateWebView(getContext())
        webView = container.findViewById(IdResources.webview)
        progress = container.findViewById(IdResources.progress)
        configureSettings()
        setupClients()
    }

    private fun ensurePxUnit(value: String): String {
        // A value that already contains % or px passes unchanged and a bare number gets px, so 400
        // becomes 400px and 100% stays 100%.
        return if (value.contains("%") || value.contains("px")) value else "${value}px"
    }

    private fun compareScrollPosition(
        newPosition: Int,
        oldPosition: Int
    ): Int {
        // For example, newPosition 120 and oldPosition 100 give 1, and the reverse gives -1.
        return when {
            newPosition > oldPosition -> 1 // scrolling down
            newPosition < oldPosition -> -1 // scrolling up
            else -> 0 // no scrolling
        }
    }

    private fun inflateWebView(context: Context): View {
        // If inflating with the given context fails, the layout is inflated once more with the
        // application context; a second failure propagates.
        return try {
            inflate(context, webViewLayout, this)
        } catch (e: InflateException) {
            LogUtils.logError(
                this,
                "Android API 21 error WebView Inflate exception. Probable resource not found. Error: " + e.localizedMessage
            )
            inflate(context.applicationContext, webViewLayout, this)
        }
    }

    private fun setupClients() {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // This deprecated String overload serves older WebView versions. Once the page is
                // loaded and a listener is set, each navigation goes to the listener and returning
                // true keeps the WebView on the current page.
                return if (isLoaded && blockListener != null && url != null) {
                    blockListener!!.onLinkClicked(url)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Redirects are left to the WebView, so they are not reported to the listener as
                // link clicks.
                return if (isLoaded && blockListener != null && request?.url != null && !request.isRedirect) {
                    blockListener!!.onLinkClicked(request.url!!.toString())
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Marking the page loaded enables link interception and start; visibility then
                // decides whether the fresh page runs or is paused at once.
                isLoaded = true
                isLoading = false
                progress.hide()
                webView.visibility = VISIBLE
                if (isViewVisible) {
                    start()
                } else {
                    pause()
                }
                // reloaded keeps the check from repeating after the reload triggered by a true
                // result.
                if (checkScrollyOnFinish && !reloaded) {
                    checkScrollyWrapper()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each page start, including the scrolly reload, hides the web view behind the
                // progress bar until onPageFinished.
                isLoaded = false
                isLoading = true
                container.visibility = VISIBLE
                webView.visibility = GONE
                progress.show()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                LogUtils.logError(this, error?.description?.toString() ?: "")
                // Only a main-frame failure before the first finish hides the whole block; failed
                // subresources, or errors after loading, leave it visible.
                if (!isLoaded && request?.isForMainFrame == true) {
                    container.visibility = GONE
                }
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                LogUtils.logError(this, errorResponse.toString())
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                // When WebView offers no poster, the launcher icon is decoded and shown before
                // video playback.
                return if (super.getDefaultVideoPoster() == null) {
                    BitmapFactory.decodeResource(context.resources, MipmapResources.ic_launcher)
                } else {
                    super.getDefaultVideoPoster()
                }
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                (context as RotatingActivity).let {
                    // Assumes the hosting context is a RotatingActivity, and the cast fails
                    // otherwise. System bars come back, rotation recreation resumes, and the
                    // fullscreen view is removed from the activity content.
                    it.showSystemBars()
                    it.resumeRecreation()
                }

                (context as RotatingActivity).window.decorView.findViewById<ViewGroup>(android.R.id.content).removeView(
                    (fullscreenView)
                )
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // Only a FrameLayout is shown. Recreation is suspended so that a rotation during
                // fullscreen playback does not recreate the activity, and the view gets a black
                // background before being added over the activity content.
                if (view is FrameLayout) {
                    (context as RotatingActivity).let {
                        it.suspendRecreation()
                        it.hideSystemBars()
                    }
                    val window = (context as RotatingActivity).window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
                    fullscreenView = view
                    window.addView(fullscreenView)
                }
            }
        }
    }

    private fun configureSettings() {
        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            domStorageEnabled = true
            applyForceDark(getResources())
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        // setAcceptCookie applies process-wide, while third-party cookies are enabled for this web
        // view only.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
    }

    private val isDarkMode: Boolean
        get() {
            val currentNightMode =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

    private fun loadEmbed(embed: Embed) {
        // The embed's layer type is applied before whichever load path follows.
        webView.setLayerType(embed.layerType, null)
        // Iframe embeds go through the template with a CSS height. Otherwise a non-empty POST body
        // selects postUrl with its bytes, and an empty one selects a plain loadUrl.
        if (embed.isIframe) {
            load(
                "embed.html",
                mapOf(
                    "[HEIGHT]" to ensurePxUnit(embed.height),
                    "[SRC]" to embed.url,
                    "[ORIGINAL_EMBED_URL]" to embed.url
                )
            )
        } else if (embed.postDataString.length > 0) {
            webView.postUrl(embed.url, embed.postDataString.toByteArray())
        } else {
            webView.loadUrl(embed.url)
        }
    }

    private fun load(filename: String, paramsMap: Map<String, String>) {
        // assets.open throws IOException for a missing file; the whole template is read into
        // memory, and the reader is closed before substitution.
        val buffReader = BufferedReader(InputStreamReader(context.assets.open(filename)))
        var html = buffReader.readText()
        buffReader.close()
        // Each placeholder is replaced literally wherever it appears, in map order, and values are
        // inserted without escaping.
        for ((key, value) in paramsMap) {
            html = html.replace(key, value)
        }
        // Arms the scrolly check for this page's onPageFinished.
        setupPageClient()
        // A base URL gives the generated HTML a web origin for relative references and cookies,
        // which a plain data load would not have.
        webView.loadDataWithBaseURL("https://www.newspaper.example/", html, "text/html", "utf-8", null)
    }

    private fun attachScrollListener() {
        // The rects and locals are allocated once and reused by every scroll callback.
        val tempRect = Rect()
        val scrollViewRect = Rect()
        var parentHeight = 0
        var scrollDirection = 0
        var scrollViewTop = 0
        // Locks the outer scroll view while the web view still has content to scroll in the current direction
        nestedScrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollYPosition, _, oldScrollY ->
            getGlobalVisibleRect(tempRect)
            nestedScrollView?.getGlobalVisibleRect(scrollViewRect)
            parentHeight = (parent as? ViewGroup)?.height ?: 0
            scrollDirection = compareScrollPosition(scrollYPosition, oldScrollY)
            scrollViewTop = scrollViewRect.top
            // Locks in two cases. One is scrolling down with this block's top at or above the
            // scroller's top while the web view can still scroll down. The other is scrolling up
            // with the block's top below the scroller's top while it can still scroll up. Both
            // need a laid-out web view and parent, and scrollPending blocks repeat locks.
            if ((scrollDirection == 1 && scrollViewTop >= tempRect.top && !webView.isAtBottom() ||
                        scrollDirection == -1 && scrollViewTop < tempRect.top && !webView.isAtTop()) &&
                webView.height > 0 && parentHeight > 0 && !scrollPending
            ) {
                scrollPending = true
                nestedScrollView?.setLockedView(this)
                nestedScrollView?.lock()
                blockListener?.onScrollLocked()
            }
        })
    }

    private fun registerPositionListener() {
        webView.setWebViewPositionListener(object : ScrollListenerSetter {
            override fun setScrollListener(position: PersistentScrollWebView.ScrollListener) {
                // Reaching either end of the web view's content releases a pending lock; other
                // positions are ignored.
                if (position == PersistentScrollWebView.ScrollListener.BOTTOM || position == PersistentScrollWebView.ScrollListener.TOP) {
                    if (scrollPending) {
                        scrollPending = false
                        nestedScrollView?.unlock()
                    }
                }
            }
        })
    }

    private fun stopYoutubeVideos() {
        if (!isLoaded) return  // Skip if WebView is not loaded

        // Each iframe whose src contains youtube gets a stopVideo command through postMessage;
        // other iframes are untouched.
        val js = """
        (function() {
            var iframes = document.querySelectorAll('iframe');
            for (var i = 0; i < iframes.length; i++) {
                var iframe = iframes[i];
                if (iframe.src.indexOf('youtube') !== -1 || iframe.src.indexOf('youtube-nocookie') !== -1) {
                    // Send postMessage to stop video via YouTube IFrame API
                    iframe.contentWindow.postMessage('{"event":"command","func":"stopVideo","args":""}', '*');
                }
            }
        })();
    """.trimIndent()

        // No result is needed, so no callback is passed.
        webView.evaluateJavascript(js, null)
    }

    /**
     * Called only from onScriptResult after a true scrolly result; the height is set before the
     * scroll listeners start measuring the web view.
     */
    private fun activate() {
        setWebViewToScreenHeight()
        attachScrollListener()
        registerPositionListener()
    }

    private fun setWebViewToScreenHeight() {
        // Uses the full display height from system resources, not the parent's height, so the web
        // view can fill the screen while scrolling is locked.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val params = webView.layoutParams
        params.height = screenHeight
        webView.layoutParams = params
    }

    companion object {
        @JvmStatic
        fun onScriptResult(view: DetailWebBlockView, result: String?) {
            // String?.toBoolean is true only for true, ignoring case, so null or the string null
            // leaves the block unchanged. reloaded is set before reload so the next onPageFinished
            // skips the check.
            if (result.toBoolean()) {
                view.activate()
                view.reloaded = true
                view.webView.reload()
            }
        }
    }
}
