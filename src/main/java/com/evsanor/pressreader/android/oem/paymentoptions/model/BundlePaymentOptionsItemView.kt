package com.evsanor.pressreader.android.oem.paymentoptions.model

import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.publications.model.HubItem

sealed class BundlePaymentOptionsItemView<T : Any>(
    var items: List<T>,
    var type: Int
) {

    constructor(item: T, type: Int) : this(listOf(item), type)

    abstract fun getId(): Any

    /**
     * Matches on type and id, unlike equals, which compares the whole items list.
     */
    fun equalsByIds(item: BundlePaymentOptionsItemView<*>): Boolean {
        return type == item.type && getId() == item.getId()
    }

    /**
     * Returns the first pair with the smallest price, since ties do not replace it. An empty list
     * yields 0 to Float.MAX_VALUE.
     */
    fun findLowestPrice(map: List<Pair<Int, Float>>) = let {
        var lowestPair = 0 to Float.MAX_VALUE
        map.forEach {
            if (lowestPair.second > it.second) {
                lowestPair = it
            }
        }
        lowestPair
    }

    /**
     * Throws if items is empty.
     */
    fun firstItem() = items.first()

    /**
     * An in-app product's raw price takes precedence over the bundle's parsed price.
     */
    fun mapPrices(bundles: List<Bundle>): List<Pair<Int, Float>> {
        val list = arrayListOf<Pair<Int, Float>>()
        bundles.forEach {
            list.add(
                it.purchaseMonthLength to
                        (it.iapProduct?.priceRaw?.toFloat() ?: it.parsedBundlePrice)
            )
        }
        return list
    }

    fun mapPricesWithNewspaperBundleInfo(bundles: List<Pair<Bundle, NewspaperBundleInfo>>): List<Pair<Int, Float>> {
        val list = arrayListOf<Pair<Int, Float>>()
        // Sorted by descending purchasePeriod ordinal, so on equal prices findLowestPrice picks
        // the highest-ordinal period.
        bundles.sortedByDescending { it.first.purchasePeriod.ordinal }.forEach {
            list.add(
                it.first.purchaseMonthLength to
                        (it.first.iapProduct?.priceRaw?.toFloat() ?: it.second.price)
            )
        }
        return list
    }

    class BundleItemView(
        bundles: List<Bundle>,
        val newspapers: List<HubItem.Newspaper>
    ) : BundlePaymentOptionsItemView<Bundle>(bundles, Type) {

        override fun getId(): String {
            return firstItem().id
        }

        val name get() = firstItem().title
        /**
         * Computed once from the constructor list, so later changes to items are not reflected.
         */
        val monthsToPrices = lazy {
            mapPrices(bundles)
        }
        val lowestPrice = lazy {
            findLowestPrice(monthsToPrices.value)
        }

        companion object {
            const val Type = 1
        }
    }

    class TitleSubscriptionItemView(
        bundles: List<Pair<Bundle, NewspaperBundleInfo>>,
        val newspapers: List<HubItem.Newspaper>
    ) : BundlePaymentOptionsItemView<Pair<Bundle, NewspaperBundleInfo>>(bundles, Type) {

        override fun getId(): String {
            return firstItem().first.id
        }

        /**
         * Throws if newspapers is empty.
         */
        val name get() = newspapers.first().newspaper.title
        val monthsToPrices = lazy {
            mapPricesWithNewspaperBundleInfo(bundles)
        }
        val lowestPrice = lazy {
            findLowestPrice(monthsToPrices.value)
        }

        companion object {
            const val Type = 2
        }
    }

    class AllBundleItemView(bundles: List<Bundle>, val newspapers: List<HubItem.Newspaper>) :
        BundlePaymentOptionsItemView<Bundle>(bundles, Type) {

        override fun getId(): Any {
            return firstItem().id
        }
        val monthsToPrices = lazy { mapPrices(bundles) }
        val lowestPrice = lazy { findLowestPrice(monthsToPrices.value) }

        companion object {
            const val Type = 3
        }
    }

    class FlexibleSingleIssueItemView(
        newspaperBundleInfo: NewspaperBundleInfo,
        val bundle: Bundle,
        val isLatest: Boolean
    ) : BundlePaymentOptionsItemView<NewspaperBundleInfo>(newspaperBundleInfo, Type) {

        override fun getId(): Any = firstItem().cid

        companion object {
            const val Type = 4
        }
    }

    class RestorePurchasesItemView : BundlePaymentOptionsItemView<String>(
        "RestorePurchasesItemView",
        Type
    ) {

        /**
         * The id is the constant type, so all instances share one id.
         */
        override fun getId(): Any {
            return Type
        }

        companion object {
            const val Type = 6
        }
    }

    class PrivacyPolicyItemView : BundlePaymentOptionsItemView<String>(
        "FooterItemView",
        Type
    ) {
        override fun getId(): Any {
            return Type
        }

        companion object {
            const val Type = 5
        }
    }

    class SingleIssueItemView(
        singleIapProduct: IapProduct,
        val getIssuesResponse: GetIssuesResponse?,
        val isLatest: Boolean
    ) : BundlePaymentOptionsItemView<IapProduct>(singleIapProduct, Type) {

        override fun getId(): Any {
            // A null sku gives an empty id, so all sku-less items match each other in equalsByIds.
            return firstItem().sku ?: ""
        }

        companion object {
            const val Type = 7
        }
    }

    /**
     * Uses the same fields as equals (type and items), keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + items.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BundlePaymentOptionsItemView<*>

        if (type != other.type) return false
        if (items != other.items) return false

        return true
    }
}
