package app.masthead

import app.domain.Masthead

data class MastheadEntity(
    val colorImage: String?,
    val whiteImage: String?
) {

    /**
     * Both images pass through unchanged, including nulls.
     */
    fun toDomain(): Masthead = Masthead(
        colorImage = colorImage,
        whiteImage = whiteImage
    )

    override fun toString(): String {
        return "MastheadEntity(colorImage=$colorImage, whiteImage=$whiteImage)"
    }
}
