/*
 * Turns content URLs into absolute https URLs, keeping https and mailto links as they are.
 */
package app.mapper

import javax.inject.Inject

class UrlMapper @Inject constructor() {

    @Suppress("MemberVisibilityCanBePrivate")
    fun resolveUrl(url: String, forceAssets: Boolean = false): String {
        return when {
            url.startsWith("https://") || url.startsWith("mailto:") -> url
            url.startsWith("http://") -> url.replaceFirst("http", "https")
            // Uses contains rather than a suffix check, so "/a.jpg?x=1" also gets the assets host
            // prefix.
            forceAssets || url.contains(".png") || url.contains(".jpg") -> "https://assets.news.example" + url
            else -> "https://news.example" + url
        }
    }
}
