package app.paywall.access

/**
 * Result of a paywall access check for a resource.
 */
sealed class AccessResult
