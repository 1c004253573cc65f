package app.digital

/**
 * The paywall's functionality tiers. [value] is the name the paywall config uses for the tier.
 */
enum class SubscriptionTier(val value: String) {
    DIGITAL("digital"),
    DIGITAL_PLUS("digital_plus")
}
