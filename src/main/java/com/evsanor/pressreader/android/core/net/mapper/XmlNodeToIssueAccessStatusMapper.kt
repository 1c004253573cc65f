package com.evsanor.pressreader.android.core.net.mapper

import com.evsanor.pressreader.android.core.net.model.IssueAccessStatus
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.utils.misc.Extensions
import com.evsanor.pressreader.android.utils.xml.XmlNode

/**
 * The access of an issue from a "get-issues" answer (its <response> node): result "0" grants it;
 * results "6" and "7" refuse it, and a request-access-result of "103" asks for a payment (the issue's
 * price-formatted, or its products). subscription-balance is the number of issues left to take.
 */
class XmlNodeToIssueAccessStatusMapper {

    fun map(xml: XmlNode): IssueAccessStatus {
        val issue = xml.getChild("issue")
        val result = issue.attr("result")
        val products = mutableListOf<IapProduct>()
        xml.getChild("products").children.filter { it.name == "product-id" }.forEach {
            products.add(
                IapProduct(
                    it.attr("product-name"),
                    it.attr("sku"),
                    "1" == it.attr("is-subscription"),
                    "1" == it.attr("non-consumable"),
                    "1" == it.attr("is-renewable"),
                    it.attr("back-issues"),
                    it.attr("internal-bundle-id")
                )
            )
        }
        val balance = Extensions.getIntAttrValue(issue.attr("subscription-balance"), 10, 0)
        val granted = "0" == result
        return IssueAccessStatus(
            isAccessGranted = granted,
            needPayment = !granted && ("103" == issue.attr("request-access-result") || products.isNotEmpty()),
            iapProducts = products,
            subscriptionBalance = balance,
            hasBalance = balance > 0,
            priceFormatted = issue.attr("price-formatted")
        )
    }
}
