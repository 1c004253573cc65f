package com.evsanor.pressreader.android.core.net.mapper

import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.utils.misc.Extensions
import com.evsanor.pressreader.android.utils.xml.XmlNode
import java.util.Date

/**
 * The "get-issues" answer (its <response> node) as IssueService.getIssueInfo reads it: the issue
 * element's attributes, the in-app products that sell the issue (a subscription only when the issue
 * is after its start) and the internal bundle products. The products are kept only when the request
 * carried no purchase (sku and token).
 */
class XmlNodeToGetIssuesMapper {

    fun map(
        xml: XmlNode,
        issueDate: Date,
        sku: String?,
        token: String?,
        service: Service,
        includeSupplements: Boolean,
        skipDownload: Boolean
    ): GetIssuesResponse {
        val issueData = HashMap<String, String>()
        issueData.putAll(xml.getChild("issue").attributes)
        xml.getChild("external-service").attr("response")?.let { issueData["external-service-response"] = it }

        val products = mutableListOf<IapProduct>()
        xml.getChild("products").children.filter { it.name == "product-id" }.forEach {
            val product = IapProduct(
                it.attr("product-name"),
                it.attr("sku"),
                "1" == it.attr("is-subscription"),
                "1" == it.attr("non-consumable"),
                "1" == it.attr("is-renewable"),
                it.attr("back-issues"),
                it.attr("internal-bundle-id")
            )
            val start = product.subscriptionStartDate
            if (!product.isSubscription() || start == null || issueDate.after(start)) {
                products.add(product)
            }
        }

        val bundles = mutableListOf<BundleProduct>()
        xml.getChild("internal-bundle-products").children.filter { it.name == "bundle" }.forEach {
            bundles.add(
                BundleProduct(
                    it.attr("id")!!.toInt(),
                    it.attr("product-name"),
                    "1" == it.attr("is-subscription"),
                    "1" == it.attr("non-consumable"),
                    "1" == it.attr("is-renewable"),
                    it.attr("price"),
                    BundleProduct.Period(
                        Extensions.getIntAttrValue(it.attr("issue-date-to"), 10, 1),
                        it.attr("issue-date-to-type")
                    )
                )
            )
        }

        return GetIssuesResponse(
            issueData,
            if (products.isNotEmpty() && sku == null && token == null) products else null,
            bundles,
            service,
            includeSupplements,
            skipDownload
        )
    }
}

/** The attribute, null when the element has none (XmlNode gives ""). */
internal fun XmlNode.attr(name: String): String? = getAttribute(name).ifEmpty { null }
