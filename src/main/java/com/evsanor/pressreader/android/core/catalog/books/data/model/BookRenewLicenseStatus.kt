/*
 * Gson matches renewal outcomes by the string in each SerializedName, not by the Kotlin constant
 * name; a string not listed here yields null.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

enum class BookRenewLicenseStatus {
    @SerializedName("Unchanged")
    UNCHANGED,

    @SerializedName("Renewed")
    RENEWED,

    @SerializedName("GracePeriodAdded")
    GRACE_PERIOD_ADDED,

    @SerializedName("PurchaseRequired")
    PURCHASE_REQUIRED
}
