/*
 * Copies an element's cid, url and duration attributes at construction; isValid is false when url
 * equals NO_URL.
 */
package com.evsanor.pressreader.android.core.advertisement

import org.xml.sax.Attributes

class AdvertisementItem(attributes: Attributes) {
    val cid: String = attributes.getValue("cid")
    val url: String = attributes.getValue("url")
    val duration: String = attributes.getValue("duration")
    val isValid = attributes.getValue("url") != NO_URL

    companion object {
        const val NO_URL = "no url"
    }
}
