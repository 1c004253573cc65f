/*
 * Renews a library item's download license by posting its CID and issue date to the item's own
 * service. It copies the expiry and two feature flags from the response into the item, saves it
 * with MyLibraryItemDbAdapter and returns the same mutated object.
 */
package com.evsanor.pressreader.android.core.net

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DownloadLicenseService {

    @Throws(Exception::class)
    fun renewDownloadLicense(myLibraryItem: MyLibraryItem): MyLibraryItem {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // The pattern has a literal Z, so this zone makes the parsed time UTC; a value that does
        // not match the pattern throws ParseException to the caller.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val helper = HttpRequestHelper("renew-download-license", false, true)
        helper.setRequestBody("<CID>" + myLibraryItem.cid + "</CID><issueDate>" + (myLibraryItem.issueDate?.let { IssueService.getDateFormat().format(it) } ?: "") + "</issueDate>")
        helper.sendRequest(ServiceLocator.getInstance().serviceManager.getByName(myLibraryItem.serviceName))
        val node = helper.responseNode
        myLibraryItem.expirationDate = format.parse(node.getChild("expiration-date").value)
        node.getChild("max-screenshot").value.toIntOrNull()?.let {
            // The flags are inverted: 3 gives 0 and 0 gives 1, while a non-numeric value leaves
            // the flag unchanged.
            myLibraryItem.disableScreenshot = if (it > 0) 0 else 1
        }
        node.getChild("TTS-enable").value.toIntOrNull()?.let {
            myLibraryItem.soundDisabled = if (it > 0) 0 else 1
        }
        MyLibraryItemDbAdapter.update(myLibraryItem)
        return myLibraryItem
    }
}
