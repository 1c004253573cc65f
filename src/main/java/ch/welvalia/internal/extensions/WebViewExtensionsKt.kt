/*
 * Turns on forced dark rendering for web content while the app is in dark mode. Each setting is
 * applied only if the installed WebView supports that feature. In light mode nothing is changed,
 * so a force-dark setting made earlier on the same settings object is not reset.
 */
package ch.welvalia.internal.extensions

import android.content.res.Resources
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

fun WebSettings.applyForceDark(resources: Resources) {
    if (resources.isDarkModeEnabled()) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_ON)
        }

        // With this strategy, a page is darkened only through its own dark theme, not by automatic
        // colour inversion.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            // Only used when `FORCE_DARK` is set to `FORCE_DARK_ON`
            WebSettingsCompat.setForceDarkStrategy(
                this,
                WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
            )
        }
    }
}

fun WebView.applyForceDarkToWebView() {
    settings.applyForceDark(resources)
}
