/*
 * Drops the incoming licensee, including any renew message, and returns a new one built from the
 * License captured at construction.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License

internal class ReplaceLicenseMessage(
    private val license: License
) : Function1<OpenBookHelper.LicenseeWithMessage, OpenBookHelper.LicenseeWithMessage> {
    override fun invoke(
        it: OpenBookHelper.LicenseeWithMessage
    ): OpenBookHelper.LicenseeWithMessage {
        return OpenBookHelper.LicenseeWithMessage(license)
    }
}
