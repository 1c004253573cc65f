package com.evsanor.pressreader.android.core.utils

import java.util.Date

/**
 * Adds what a build needs (tokens, parameters) to the links of an issue's rich media.
 */
interface WebLinkExtender {
    fun extendRichMediaLink(url: String, cid: String, issueDate: Date): String
}
