/*
 * Builds the watermark text by putting account and activation ids into the configured format.
 */
package com.evsanor.pressreader.android.newspaperview

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.utils.misc.formatString

class Watermarks(private val readingSettings: AppConfiguration.ReadingSettings) {

    fun getAsString(service: Service): String {
        val accountNumber = service.accountNumber
        val watermarkFormat = readingSettings.watermarkFormat

        val substitutionsMap =
            mapOf(
                "{account_id}" to if (accountNumber == 0L) service.activationId else accountNumber.toString(),
                "{activation_id}" to service.activationId,
            )

        return formatString(watermarkFormat, substitutionsMap)
    }
}
