package app.domain

import app.masthead.MastheadEntity

/** A publication's masthead images, colour and white, either of which may be absent. */
data class Masthead(
    val colorImage: String?,
    val whiteImage: String?
) {
    fun toEntity(): MastheadEntity = MastheadEntity(colorImage, whiteImage)
}
