package com.evsanor.pressreader.android.core.net.mapper

import com.evsanor.pressreader.android.core.UserSocialProfile
import com.evsanor.pressreader.android.utils.xml.XmlNode
import javax.inject.Inject

/**
 * The user's profile from the <user-profile> element of a "get-user-profile" answer: user-name (also
 * the logon name unless logon-name is given), display-name (else first-name and last-name), photo-url
 * and registered-country.
 */
class XmlNodeToUserSocialProfileMapper @Inject constructor() : UserSocialProfileMapper<UserSocialProfile> {

    override fun map(xml: XmlNode): UserSocialProfile {
        val profile = xml.getChild("user-profile")
        fun attr(name: String) = profile.getAttribute(name).ifEmpty { null }
        return UserSocialProfile(
            logonName = attr("logon-name") ?: attr("user-name"),
            profilePhotoUrl = attr("photo-url"),
            userName = attr("user-name"),
            userRegisteredCountry = attr("registered-country")
        ).apply {
            val displayName = attr("display-name")
            if (displayName != null) fullName = displayName else setFullName(attr("first-name"), attr("last-name"))
        }
    }
}
