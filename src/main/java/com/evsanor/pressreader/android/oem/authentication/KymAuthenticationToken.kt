package com.evsanor.pressreader.android.oem.authentication

import android.util.Base64
import com.evsanor.pressreader.android.core.ServiceManager
import javax.inject.Inject

/**
 * The token the store's web pages take for the current account: the account's user id and
 * activation number, the operation it is for and the time it was made, Base64 (URL-safe) encoded.
 */
class KymAuthenticationToken @Inject constructor(private val serviceManager: ServiceManager) {

    enum class OPERATIONS { BUY, WEBVIEW }

    fun generate(operation: OPERATIONS): String {
        val service = serviceManager.currentService
        val text = listOf(
            service?.userId?.toString() ?: "",
            service?.activationNumber ?: "",
            operation.name,
            System.currentTimeMillis().toString()
        ).joinToString("|")
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
