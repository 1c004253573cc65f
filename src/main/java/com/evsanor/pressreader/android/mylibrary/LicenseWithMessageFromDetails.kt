package com.evsanor.pressreader.android.mylibrary

/**
 * Used after a renew to reduce opened book details to their license.
 */
internal object LicenseWithMessageFromDetails : (OpenBookHelper.OpenBookDetails) -> OpenBookHelper.LicenseeWithMessage {

    // Keeps only the license; the message takes its default value
    override fun invoke(details: OpenBookHelper.OpenBookDetails): OpenBookHelper.LicenseeWithMessage =
        OpenBookHelper.LicenseeWithMessage(details.licenseWithMessage.license)

}
