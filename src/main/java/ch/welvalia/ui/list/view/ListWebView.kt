/*
 * bind loads a page only when the embed changes, so rebinding a recycled row with the same embed
 * leaves its page as it is. The web view client marks a failed main-frame load in failed. resume
 * then queues a reload for this view, and reload clears the mark before loading the page again.
 * onMeasure derives the height from the embed's percentage.
 */
package ch.welvalia.ui.list.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.content.Embed
import ch.welvalia.ui.detail.view.WebBlockView

/**
 * The embedded player of a list row (a video embed): loads the embed's page in a web view as wide
 * as the row, at the embed's height ratio ("56.25%" = 16:9), and loads it again after a failure
 * when the list comes back.
 */
class ListWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WebBlockView {

    val webView: WebView = WebView(context)
    var embed: Embed? = null
        private set
    /**
     * Set only by main-frame errors; cleared by bind and reload.
     */
    private var failed = false

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Errors of images, scripts and other sub-resources leave the flag unset.
                if (request?.isForMainFrame == true) failed = true
            }
        }
    }

    fun bind(embed: Embed) {
        // Embeds are compared with equals.
        if (this.embed == embed) return
        this.embed = embed
        failed = false
        webView.setLayerType(embed.layerType, null)
        // With post data the page is requested by POST with the string's UTF-8 bytes; otherwise it
        // is loaded by GET.
        if (embed.postDataString.isNotEmpty()) webView.postUrl(embed.url, embed.postDataString.toByteArray())
        else webView.loadUrl(embed.url)
        // The height depends on the embed, so the view is measured again.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // "56.25%" gives 56.25; "300" or "abc%" gives null and falls back to the normal measure.
        val ratio = embed?.height?.takeIf { it.endsWith("%") }?.dropLast(1)?.toFloatOrNull()
        if (ratio == null || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // A width of 1080 at 56.25 gives 1080 * 56.25 / 100 = 607.5, truncated to 607.
            val height = (MeasureSpec.getSize(widthMeasureSpec) * ratio / 100f).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    override fun pause() {
        webView.onPause()
    }

    override fun resume() {
        webView.onResume()
        if (failed) post(ListWebViewReloader(this))
    }

    companion object {
        @JvmStatic
        fun reload(view: ListWebView) {
            // The flag is cleared first, so a new failure of the reload sets it again.
            view.failed = false
            view.webView.reload()
        }
    }
}
