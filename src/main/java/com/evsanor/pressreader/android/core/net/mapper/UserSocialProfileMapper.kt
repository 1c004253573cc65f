package com.evsanor.pressreader.android.core.net.mapper

import com.evsanor.pressreader.android.utils.xml.XmlNode

/** Reads the answer of a "get-user-profile" request (its <response> node) into T. */
interface UserSocialProfileMapper<T> {
    fun map(xml: XmlNode): T
}
