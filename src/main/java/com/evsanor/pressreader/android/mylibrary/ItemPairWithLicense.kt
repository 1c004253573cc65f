/*
 * Holds a license-and-message value and pairs it with whatever library item it is invoked on, so
 * the license stays attached once the book becomes an item.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

internal class ItemPairWithLicense(
    private val licenseWithMessage: OpenBookHelper.LicenseeWithMessage
) : (MyLibraryBookItem) -> Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage> {

    override fun invoke(item: MyLibraryBookItem): Pair<MyLibraryBookItem, OpenBookHelper.LicenseeWithMessage> =
            Pair(item, licenseWithMessage)

}
