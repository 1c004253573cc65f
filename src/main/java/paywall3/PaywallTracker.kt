/*
 * Reports paywall commerce events for one list item to the analytics hub. trackPageUrl stores the
 * current page's product id, and the later checkout complete, close and failed events send it as
 * their reference, so it has to run before them. collectLinks reads every link on the loaded page
 * through JavaScript and reports the product ids it finds as one template event.
 */
package paywall3

import android.webkit.WebView
import app.listing.ListItem
import app.log.traceFlowTag
import app.log.traceTag
import app.paywall.PaywallUri
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import pl.lordator.android.lib.paywall.subscription.play.data.PurchaseCanceledByUserException
import subscription.SubscriptionResult

class PaywallTracker(private val analytics: AnalyticsHub, private var item: ListItem) {

    // Product id of the current paywall page.
    private var pageSlug: String? = null

    private fun trackLinks(links: ArrayList<String>) {
        analytics.trackCommerceEvent(AnalyticsEvent.CommerceEvent.ShowTemplate(offerIds = links, item = item))
    }

    fun trackSubscription(subscription: SubscriptionResult) {
        analytics.trackCommerceEvent(
            AnalyticsEvent.CommerceEvent.CheckoutComplete(
                reference2 = pageSlug,
                sku2 = subscription.orderId,
                item = item
            )
        )
    }

    fun trackError(e: Throwable) {
        // A purchase cancelled by the user is reported as a checkout close, and any other error is
        // reported as a checkout failure.
        if (e is PurchaseCanceledByUserException) {
            analytics.trackCommerceEvent(
                AnalyticsEvent.CommerceEvent.CheckoutClose(
                    reference2 = pageSlug,
                    item = item
                )
            )
        } else {
            analytics.trackCommerceEvent(
                AnalyticsEvent.CommerceEvent.CheckoutFailed(
                    reference2 = pageSlug,
                    item = item
                )
            )
        }
    }

    fun trackView() {
        analytics.trackCommerceEvent(AnalyticsEvent.CommerceEvent.ContentRefreshed(item))
    }

    fun collectLinks(webView: WebView) {
        webView.evaluateJavascript("Array.from(document.links).map(function(link){ return link.href })") { links ->
            traceFlowTag("analytics", "Paywall visible to user Callback: $links")
            // The brackets are removed and the text is split on commas, so each piece keeps the
            // quotes that the JSON encoding added.
            val urls = links.replace("[", "")
                .replace("]", "")
                .split(",")

            trackLinks(ArrayList<String>().apply {
                urls.forEach { url ->
                    val productId = PaywallUri(url)
                    // Only links that carry a product id are added, which is why the !! below
                    // cannot fail after this check.
                    if (productId.hasProductId()) {
                        add(productId.productId!!)
                    }
                }
            })
        }
    }

    fun trackPageUrl(url: String?) {
        val page = PaywallUri(url).productId
        // The id is stored before the event is sent, so later checkout events point to this same
        // page.
        pageSlug = page
        analytics.trackCommerceEvent(AnalyticsEvent.CommerceEvent.StartCheckout(reference2 = page, item = item))
    }

}
