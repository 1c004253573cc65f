package com.evsanor.pressreader.android.core.net.mapper

import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.utils.xml.XmlNode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The plans of a "get-subscriptions-list" answer: one <subscription> element each, its attributes
 * named as the plan's fields (id, name, price, issue-balance, additional-issues-price, alerts,
 * back-issues, auto-downloads, reading-map, featured, popular, auto-renewed, print-subscription).
 */
@Singleton
class XmlNodeToSubscriptionListMapper @Inject constructor() {

    fun map(xml: XmlNode): List<Subscription> {
        return xml.children.filter { it.name == "subscription" }.map { node ->
            fun attr(name: String) = node.getAttribute(name).ifEmpty { null }
            Subscription().apply {
                id = attr("id")
                name = attr("name")
                price = attr("price") ?: ""
                issueBalance = attr("issue-balance")
                additionalIssuesPrice = attr("additional-issues-price")
                alerts = attr("alerts")
                backIssues = attr("back-issues")
                autoDownloads = attr("auto-downloads")
                readingMap = attr("reading-map")
                isFeatured = attr("featured").toBoolean()
                isPopular = attr("popular").toBoolean()
                autoRenewed = attr("auto-renewed").toBoolean()
                printSubscription = attr("print-subscription").toBoolean()
            }
        }
    }
}
