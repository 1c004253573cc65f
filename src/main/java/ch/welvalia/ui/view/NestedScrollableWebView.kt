package ch.welvalia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web page of the paywall screens; it takes part in nested scrolling so the app bar above it
 * collapses as the page scrolls.
 */
class NestedScrollableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
