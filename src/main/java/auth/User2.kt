package auth

import app.paywall.PaywallState
import com.auth0.android.result.UserProfile

/**
 * The signed-in user: the Auth0 profile's fields (userId: the account's number, which Auth0's user id
 * "connection|number" ends with, as the trackers read it), the publisher's numeric account id
 * (subscriptionTimestamp, from the profile's "subscription_timestamp" claim), whether the publisher
 * sells the user a web subscription ("subscriber" claim) or sold one before ("former_subscription") and the paywall's active subscriptions.
 * A default User2 is the signed-out user.
 */
data class User2(
    var id: String? = null,
    var userId: String? = null,
    var email: String? = null,
    var userName: String? = null,
    var name: String? = null,
    var displayName: String? = null,
    var isSubscriber: Boolean = false,
    var subscriptionTimestamp: Long? = null,
    var formerSubscription: String? = null,
    @Transient var subscriptions: Map<String, PaywallState> = emptyMap()
) {
    constructor(profile: UserProfile) : this(
        id = profile.getId(),
        userId = profile.getId()?.substringAfterLast('|'),
        email = profile.email,
        userName = profile.nickname,
        name = profile.name,
        displayName = profile.name,
        isSubscriber = profile.getExtraInfo()["subscriber"] == true,
        subscriptionTimestamp = (profile.getExtraInfo()["subscription_timestamp"] as? Number)?.toLong(),
        formerSubscription = profile.getExtraInfo()["former_subscription"] as? String
    )

    /** A purchase made in the app (an active paywall subscription). */
    val hasPurchase: Boolean
        get() = subscriptions.isNotEmpty()

    val isSubscribed: Boolean
        get() = isSubscriber || subscriptions.isNotEmpty()

    fun updatePaywallState(paywallState: Map<String, Any?>) {
        subscriptions = paywallState.filterValues { it is PaywallState }.mapValues { it.value as PaywallState }
    }
}
