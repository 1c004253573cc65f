/*
 * Rewrites the captured request and response bodies by replacing every match of each mask's regex
 * with that mask's replacement text. Each mask runs on the output of the masks before it.
 */
package com.cyvazo.sdk.interception.okhttp.interceptor

import com.cyvazo.android.core.api.model.SmartlookNetworkRequest
import com.cyvazo.sdk.interception.okhttp.model.SmartlookChain

class SmartlookMaskBodyInterceptor(
    private val masks: Set<Mask>,
) : SmartlookOkHttpInterceptor() {
    override fun onIntercept(
        original: SmartlookChain,
        intercepted: SmartlookNetworkRequest
    ): SmartlookNetworkRequest {
        // With no body on either side there is nothing to mask, so the request is returned
        // unchanged.
        if (intercepted.requestBody == null && intercepted.responseBody == null) {
            return intercepted
        }

        masks.forEach { mask ->
            intercepted.apply {
                requestBody = requestBody?.replace(
                    mask.regex, mask.replaceWith
                )
                responseBody = responseBody?.replace(
                    mask.regex, mask.replaceWith
                )
            }
        }

        return intercepted
    }

    /**
     * The replacement defaults to "<hidden>", and a string pattern is compiled into a Regex.
     */
    class Mask(val regex: Regex, val replaceWith: String = "<hidden>") {
        constructor(regexPattern: String, replaceWith: String = "<hidden>") : this(
            regexPattern.toRegex(), replaceWith
        )
    }
}
