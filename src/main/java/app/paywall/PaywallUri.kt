/*
 * Parses a paywall URI string into its productId, trackingId and termName query parameters,
 * removing every double quote from each value; a null string leaves all three null.
 */
package app.paywall

import android.net.Uri
import app.core.PaywallLogging
import app.logger.RingLogger

internal class PaywallUri(uri: String?) {

    companion object
    val productId: String?
    val trackingId: String?
    val termName: String?

    init {
        if (uri == null) {
            productId = null
            trackingId = null
            termName = null
        } else {
            val uriObject: Uri = Uri.parse(uri)
            productId = stripQuotes(uriObject.getQueryParameter("productId"))
            trackingId = stripQuotes(uriObject.getQueryParameter("trackingId"))
            termName = stripQuotes(uriObject.getQueryParameter("termName"))
            RingLogger.debug("Paywall Uri: productId = $productId,", PaywallLogging.logger)
        }
    }

    private fun stripQuotes(s: String?): String? {
        return s?.replace("\"", "")
    }

    /**
     * False for both a missing and an empty parameter, e.g. productId="" strips to an empty
     * string.
     */
    fun hasProductId(): Boolean {
        return !productId.isNullOrEmpty()
    }
}
