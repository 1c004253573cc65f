/*
 * Maps a License to a LicenseeWithMessage that carries the renew message fixed at construction,
 * for use as a mapping function.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookRenewLicenseMessage
import com.evsanor.pressreader.android.core.catalog.books.data.model.License

/**
 * A null renewLicenseMessage is passed through as is, giving a licensee with no message.
 */
internal class CreateLicenseWithMessageMapper(
    private val renewLicenseMessage: BookRenewLicenseMessage?
) : Function1<License, OpenBookHelper.LicenseeWithMessage> {
    override fun invoke(
        it: License
    ): OpenBookHelper.LicenseeWithMessage {
        return OpenBookHelper.LicenseeWithMessage(
            it,
            renewLicenseMessage
        )
    }
}
