package subscription

/**
 * State of one Play subscription check or purchase.
 */
enum class SubscriptionStatus {
    ACTIVE,
    INACTIVE,
    ERROR
}
