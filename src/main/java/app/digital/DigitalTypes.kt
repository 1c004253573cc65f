/*
 * Maps tier strings to SubscriptionTier values and tests tiers; any other string becomes null, and
 * both checks return false for null.
 */
package app.digital

fun String.parseDigitalType(): SubscriptionTier? {
    return when (this) {
        SubscriptionTier.DIGITAL_PLUS.value -> SubscriptionTier.DIGITAL_PLUS
        SubscriptionTier.DIGITAL.value -> SubscriptionTier.DIGITAL
        else -> null
    }
}

fun isDigitalPlus(tier: SubscriptionTier?): Boolean = tier == SubscriptionTier.DIGITAL_PLUS

fun isDigital(tier: SubscriptionTier?): Boolean = tier == SubscriptionTier.DIGITAL
