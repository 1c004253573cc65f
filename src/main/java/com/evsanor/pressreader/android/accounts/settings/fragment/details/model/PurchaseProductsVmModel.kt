/*
 * Holds one purchased product's display strings; balance, dates and period may be absent and
 * default to null.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details.model

data class PurchaseProductsVmModel(
    val id: Int,
    val productName: String,
    val balance: String? = null,
    val renewalDate: String? = null,
    val endDate: String? = null,
    val period: String? = null,
    val backArchive: String
)
