/*
 * Builds the XML text for one request. The result is an nd envelope with an optional client-info
 * block and one request element. The client-info block describes the app, device, locale and push
 * token. The request element takes its type attribute and content from the constructor. Callers
 * can run check to reject an invalid service before calling buildRequestBody.
 */
package com.evsanor.pressreader.android.network.request

import android.text.TextUtils
import com.evsanor.pressreader.android.network.config.GeneralAppInfo
import java.util.Locale

/**
 * requestBody is inserted without escaping, so it must already be well-formed XML. The two flags
 * decide whether the authentication and client-info blocks are added.
 */
class DqRequest(val service: DqActivation?,
                val requestType: String,
                val requestBody: String = "",
                private val appendAuthInfo: Boolean = true,
                private val appendClientInfo: Boolean = true) {

    fun buildRequestBody(generalInfo: GeneralAppInfo, pushId: String, locale: Locale, packageName: String): String {
        val template = getRequestTemplate(generalInfo, pushId, locale, packageName)
        // Only the tail from the last request tag goes through String.format, so a percent sign in
        // the encoded client values is never read as a format specifier.
        val requestStart = template.lastIndexOf("<request ")
        // With both flags false, type x and body <a/>, the result is the XML declaration followed
        // by <nd version='1.0'><request id='0' type='x'><a/></request></nd>.
        return template.substring(0, requestStart) + String.format(template.substring(requestStart),
                requestType,
                "${if (appendAuthInfo) buildAuthInfo(generalInfo) else ""}$requestBody")
    }

    /**
     * Null service fields become empty elements through encode. additionalAuthInfo is placed
     * inside authentication, after the client number.
     */
    private fun buildAuthInfo(generalInfo: GeneralAppInfo, additionalAuthInfo: String = ""): String {
        return "<service-name>${encode(service?.serviceName)}</service-name>" +
                "<authentication>" +
                "<user-name>${encode(service?.userName)}</user-name>" +
                "<activation-number>${encode(service?.activationNumber)}</activation-number>" +
                "<client-number>${generalInfo.clientNumber}</client-number>" +
                additionalAuthInfo +
                "</authentication>"
    }

    // The template's two %s placeholders take the request type and the request content.
    private fun getRequestTemplate(generalInfo: GeneralAppInfo, pushId: String, locale: Locale, packageName: String): String {
        return if (appendClientInfo) {
            "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<nd version='1.0'>" +
                    "<client-info>" +
                    "<software>PRAndroid</software>" +
                    "<version>${encode(generalInfo.codeVersion)}</version>" +
                    "<app-version>${encode(generalInfo.appVersion)}</app-version>" +
                    "<client-type>PC</client-type>" +
                    "<client-subtype>Tablet</client-subtype>" +
                    "<system-manufacturer>${encode(generalInfo.systemManufacturer)}</system-manufacturer>" +
                    "<system-model>${encode(generalInfo.systemModel)}</system-model>" +
                    "<installkey1>${encode(generalInfo.affiliation)}</installkey1>" +
                    "<client-locale-language>${encode(locale.language)}</client-locale-language>" +
                    "<client-locale-country>${encode(locale.country)}</client-locale-country>" +
                    "<client-locale-variant>${encode(locale.variant)}</client-locale-variant>" +
                    "<application-id>${encode(packageName)}</application-id>" +
                    "<default-service-name>${encode(generalInfo.serviceName)}</default-service-name>" +
                    "<device-token>${encode(pushId)}</device-token>" +
                    "</client-info>" +
                    "<request id='0' type='%s'>%s</request>" +
                    "</nd>"

        } else {
            "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<nd version='1.0'>" +
                    "<request id='0' type='%s'>%s</request>" +
                    "</nd>"
        }
    }

    fun check() {
        // A null service passes, since the safe call yields null rather than false. Requests built
        // without auth info are never rejected here.
        if (appendAuthInfo && service?.isValid == false) {
            throw IllegalArgumentException("Service is not valid")
        }
    }

    /**
     * Null becomes the empty string. TextUtils.htmlEncode escapes characters such as < and &, so
     * values cannot break the surrounding XML.
     */
    private fun encode(text: String?): String {
        return TextUtils.htmlEncode(text ?: "")
    }
}
