/*
 * Access result for tiers without access: template URL plus encoded query.
 */
package app.paywall.access

data class NoAccess(
    val url: String,
    val urlEncodedParams: String,
) : AccessResult()
