/*
 * Stateless mapper that wraps a License with no renew message, leaving every other constructor
 * parameter at its default.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.catalog.books.data.model.License

internal object LicenseWithoutMessage : Function1<License, OpenBookHelper.LicenseeWithMessage> {
    override fun invoke(it: License): OpenBookHelper.LicenseeWithMessage {
        return OpenBookHelper.LicenseeWithMessage(license = it)
    }
}
