package app.paywall.access

/**
 * Returned for digital+ tiers: the content is open, no paywall template is needed.
 */
object FullAccess : AccessResult()
