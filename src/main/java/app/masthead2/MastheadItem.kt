/*
 * Holds optional colour and white masthead image strings; either may be null.
 */
package app.masthead2

data class MastheadItem(
    val colorImage: String?,
    val whiteImage: String?,
)
