package app.paywall.usecase

import billing.subscription.PlaySubscriptionInfo
import javax.inject.Inject

class PlaySubscriptionStateRepository @Inject constructor(
    private val playSubscriptionInfo: PlaySubscriptionInfo
) : SubscriptionProvider {

    /**
     * Passes the PlaySubscriptionInfo stream through unchanged.
     */
    override fun getSubscription() = playSubscriptionInfo.observeSubscriptionState()

}
