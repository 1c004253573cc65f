package model

import java.io.Serializable

/**
 * The sponsor of a content: its text or logo, with an optional link and call to action.
 */
data class Sponsor(
    val text: String?,
    val logo: String?,
    val link: String?,
    val type: String?,
    val messageTitle: String?,
    val message: String?,
    val callToAction: Link?,
    val internalType: InternalType?
) : Serializable
