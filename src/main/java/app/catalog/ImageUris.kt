package app.catalog

import android.net.Uri

/**
 * Build the masthead URI: base + path, with height (90 when not given)
 * and encoding query parameters.
 */
fun getMastheadUri(
    baseUrl: String?,
    height: Int? = null,
    path: String?,
    encoding: String = "png"
): String? {
    if (baseUrl.isNullOrBlank() || path.isNullOrBlank()) return null

    // full path = base + path
    val full = baseUrl + path
    val b = Uri.parse(full).buildUpon()

    // Any given height, even zero or negative, is sent as is.
    if (height != null) b.appendQueryParameter("height", height.toString())
    else b.appendQueryParameter("height", "90")

    b.appendQueryParameter("encoding", encoding)
    return b.toString()
}

/**
 * Build a thumbnail URI for the given file key and optional page index.
 */
fun getThumbnailUri(
    baseUrl: String?,
    key: String,
    page: Int? = null
): String? {
    // Only null is rejected here; a blank base still builds a URI.
    if (baseUrl == null) return null

    val b = Uri.parse(baseUrl).buildUpon()
    b.appendQueryParameter("file", key)
    if (page != null) b.appendQueryParameter("page", page.toString())

    return b.toString()
}
