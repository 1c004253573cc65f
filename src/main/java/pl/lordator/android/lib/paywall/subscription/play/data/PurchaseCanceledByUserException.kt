package pl.lordator.android.lib.paywall.subscription.play.data

/**
 * The user closed the Play purchase sheet without buying.
 */
class PurchaseCanceledByUserException : Exception("Purchase canceled by user")
