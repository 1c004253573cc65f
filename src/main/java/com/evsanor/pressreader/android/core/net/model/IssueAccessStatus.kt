package com.evsanor.pressreader.android.core.net.model

import com.evsanor.pressreader.android.iap.IapProduct

data class IssueAccessStatus(
    val isAccessGranted: Boolean,
    val needPayment: Boolean,
    val iapProducts: MutableList<IapProduct>,
    val subscriptionBalance: Int,
    var hasBalance: Boolean,
    val priceFormatted: String?
) {
    fun hasNonPremiumProducts(premiumSku: String?) =
        iapProducts.any { it.sku != premiumSku }

    fun hasSubscriptions() = iapProducts.any { it.isSubscription() }

    /**
     * Return list of [iapProducts] SKUs
     */
    fun skuList(): List<String> = iapProducts.map { it.sku }

    /**
     * Method is used to update original [iapProducts] to remove purchases unable to be verified.
     *
     * Return updated [IssueAccessStatus]
     */
    fun updateVerifiedIapProducts(verifiedIapProduct: List<String>): IssueAccessStatus =
        apply {
            // The filter copies the kept products before clear(), so none are lost; the list
            // changes in place, visible to every holder.
            this.iapProducts.filter { it.sku in verifiedIapProduct }.let { iapProducts.apply { clear(); addAll(it) } }
        }

    /**
     * Returns premiumSku only when a listed product has it, otherwise null.
     */
    fun validatePremiumProduct(premiumSku: String?) =
        iapProducts.firstOrNull { it.sku == premiumSku }?.sku
}
