/*
 * Holds a license renewal result: a required status plus an optional message and an optional
 * renewed license.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import licensing.BookRenewStatus

@JsonClass(generateAdapter = true)
data class BookRenewLicense(
    val status: BookRenewStatus,
    val message: BookRenewLicenseMessage?,
    val license: BookActiveLicense?
)
