/*
 * Ignores the incoming licensee and returns a new one holding only the captured License, so any
 * renew message from earlier steps is lost.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License

internal class ResetLicenseMessage(
    private val license: License
) : Function1<OpenBookHelper.LicenseeWithMessage, OpenBookHelper.LicenseeWithMessage> {
    override fun invoke(
        it: OpenBookHelper.LicenseeWithMessage
    ): OpenBookHelper.LicenseeWithMessage {
        return OpenBookHelper.LicenseeWithMessage(
            license = license
        )
    }
}
