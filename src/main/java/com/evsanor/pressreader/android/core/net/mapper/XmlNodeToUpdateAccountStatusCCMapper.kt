package com.evsanor.pressreader.android.core.net.mapper

import android.util.Pair
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.utils.xml.XmlNode
import javax.inject.Inject

/**
 * The answer of an "update-credit-card" request as AccountManagmentService.updateCreditCard reads it:
 * a status not starting with "OK" is a billing error; orderId and challengeUrl carry a pending
 * checkout challenge.
 */
class XmlNodeToUpdateAccountStatusCCMapper @Inject constructor() {

    fun map(xml: XmlNode): AccountManagmentService.UpdateAccountStatus {
        val result = AccountManagmentService.UpdateAccountStatus()
        result.errorCodes = ArrayList()
        val status = xml.getChild("status").value
        if (status.isNullOrEmpty() || !status.uppercase().startsWith("OK")) {
            result.errorCodes.add(Pair(AccountManagmentService.UpdateAccountStatus.BILLING_ERROR_CODE, "Unable to update credit info"))
        }
        result.pendingOrderId = xml.getChild("orderId").value?.ifEmpty { null }
        result.challengeUrl = xml.getChild("challengeUrl").value?.ifEmpty { null }
        result.status = "ok"
        return result
    }
}
