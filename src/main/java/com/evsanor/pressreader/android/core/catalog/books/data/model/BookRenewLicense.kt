package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a licence renewal: its status, with a message to show and the renewed licence when
 * there are.
 */
data class BookRenewLicense(
    @SerializedName("status") val status: BookRenewLicenseStatus?,
    @SerializedName("message") val message: BookRenewLicenseMessage?,
    @SerializedName("license") val license: BookActiveLicense?
)
