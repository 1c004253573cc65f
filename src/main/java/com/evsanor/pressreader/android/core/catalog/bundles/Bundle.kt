package com.evsanor.pressreader.android.core.catalog.bundles

import com.evsanor.pressreader.android.core.Period
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.iap.IapProduct
import org.xml.sax.Attributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A bundle of the get-bundles answer: a product that opens a set of titles (its cids, or every title
 * of a content type), once or for a period. Its titles' prices and dates are its newspapersBundleInfo.
 */
class Bundle(
    val serviceId: Long,
    val id: String,
    val status: Int,
    val name: String?,
    val price: String?,
    val formattedPrice: String,
    val currency: String,
    val isFlexible: Boolean,
    val isSingleCopy: Boolean,
    val isUnlimited: Boolean,
    val isSubscription: Boolean,
    val contentType: ContentType?,
    val purchasePeriod: Period,
    val issueDateTo: Int,
    val issueDateFrom: Date?,
    val issueDateUntil: Date?,
    val iapProductSku: String?,
    private val allCids: Boolean
) {
    enum class ContentType { Newspaper, Magazine }

    var order: Int = 0
    var hideFromPaymentOptions: Boolean = false
    var iapProduct: IapProduct? = null
    var iapPrice: String? = null
    val newspapersBundleInfo: MutableList<NewspaperBundleInfo> = mutableListOf()
    val newspapers: MutableList<Newspaper> = mutableListOf()

    val idInt: Int
        get() = id.toIntOrNull() ?: 0

    /** The price as a number; 0 when it is missing or not a number. */
    val parsedBundlePrice: Float
        get() = price?.toFloatOrNull() ?: 0f

    /** The cids the bundle lists ("all" left out). */
    val bundleInfoCids: List<String>
        get() = newspapersBundleInfo.map { it.cid }.filter { it != NewspaperBundleInfo.ALL_CIDS }

    /** How many months one purchase covers. */
    val purchaseMonthLength: Int
        get() = when (purchasePeriod) {
            Period.Quarterly -> 3
            Period.HalfYearly -> 6
            Period.Yearly -> 12
            Period.BiYearly -> 24
            Period.Months -> issueDateTo
            else -> 1
        }

    /** Whether the bundle opens every title of its content type rather than a list of cids. */
    fun hasAllCids(): Boolean = allCids || newspapersBundleInfo.any { it.cid == NewspaperBundleInfo.ALL_CIDS }

    fun includesCid(vararg cids: String): Boolean =
        hasAllCids() || cids.any { cid -> newspapersBundleInfo.any { it.cid == cid } }

    /** Whether an issue of that date may be bought with the bundle; a null date is always in. */
    fun includesDate(date: Date?): Boolean {
        date ?: return true
        if (issueDateFrom != null && date.before(issueDateFrom)) return false
        if (issueDateUntil != null && date.after(issueDateUntil)) return false
        return true
    }

    companion object {
        private fun parseDate(value: String?): Date? =
            if (value.isNullOrEmpty()) null
            else try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)
            } catch (e: Exception) {
                null
            }

        /** A bundle from the attributes of a bundle element. */
        @JvmStatic
        fun create(serviceId: Long, attributes: Attributes): Bundle {
            fun flag(name: String) = "1" == attributes.getValue(name) || "true".equals(attributes.getValue(name), true)
            return Bundle(
                serviceId = serviceId,
                id = attributes.getValue("id") ?: "",
                status = attributes.getValue("status")?.toIntOrNull() ?: 0,
                name = attributes.getValue("name"),
                price = attributes.getValue("price"),
                formattedPrice = attributes.getValue("formatted-price") ?: attributes.getValue("price") ?: "",
                currency = attributes.getValue("currency") ?: "",
                isFlexible = flag("is-flexible"),
                isSingleCopy = flag("is-single-copy"),
                isUnlimited = flag("is-unlimited"),
                isSubscription = flag("is-subscription"),
                contentType = ContentType.values().firstOrNull { it.name.equals(attributes.getValue("content-type"), true) },
                purchasePeriod = Newspaper.getSchedulePeriod(attributes.getValue("issue-date-to-type")),
                issueDateTo = attributes.getValue("issue-date-to")?.toIntOrNull() ?: 0,
                issueDateFrom = parseDate(attributes.getValue("issue-date-from")),
                issueDateUntil = parseDate(attributes.getValue("issue-date-until")),
                iapProductSku = attributes.getValue("iap-product-sku"),
                allCids = flag("all-cids")
            )
        }
    }
}

/** Whether a bundle of the list opens one of the cids (a subscription bundle, if that is required). */
fun List<Bundle>.hasTitleInBundles(cids: List<String>, requireSubscription: Boolean): Boolean =
    any { (!requireSubscription || it.isSubscription) && it.includesCid(*cids.toTypedArray()) }

/** The bundles of the list that open one of the cids. */
fun List<Bundle>.filterByCids(cids: List<String>): List<Bundle> =
    filter { it.includesCid(*cids.toTypedArray()) }
