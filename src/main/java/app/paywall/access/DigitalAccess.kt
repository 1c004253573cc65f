/*
 * Access result for digital tiers: template URL plus encoded query string.
 */
package app.paywall.access

data class DigitalAccess(
    val url: String,
    val urlEncodedParams: String
) : AccessResult()
