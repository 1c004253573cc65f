/*
 * Masks parts of the captured URL by applying each mask's regex replacement in turn to its string
 * form, then parsing the result back into a URL.
 */
package com.cyvazo.sdk.interception.okhttp.interceptor

import com.cyvazo.android.core.api.model.SmartlookNetworkRequest
import com.cyvazo.sdk.interception.okhttp.model.SmartlookChain
import java.net.MalformedURLException
import java.net.URL

class SmartlookMaskUrlInterceptor(
    private val masks: Set<Mask>,
) : SmartlookOkHttpInterceptor() {
    @Throws(MalformedURLException::class)
    override fun onIntercept(
        original: SmartlookChain,
        intercepted: SmartlookNetworkRequest
    ): SmartlookNetworkRequest {
        var resultUrl = intercepted.url.toString()
        masks.forEach { mask ->
            resultUrl = resultUrl.replace(
                mask.regex, mask.replaceWith
            )
        }

        // If the replacements leave a string that cannot be parsed, the URL constructor throws
        // MalformedURLException, which this method declares.
        intercepted.url = URL(resultUrl)

        return intercepted
    }

    class Mask(val regex: Regex, val replaceWith: String = "<hidden>") {
        constructor(regexPattern: String, replaceWith: String = "<hidden>") : this(
            regexPattern.toRegex(), replaceWith
        )
    }
}
