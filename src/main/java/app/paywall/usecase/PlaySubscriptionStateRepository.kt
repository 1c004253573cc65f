/*
 * Implements SubscriptionProvider by forwarding getSubscription straight to the injected
 * SubscriptionRepository2's getSubscriptionInfo.
 */
package app.paywall.usecase

import billing.subscription.SubscriptionRepository2
import javax.inject.Inject

class PlaySubscriptionStateRepository @Inject constructor(
    private val playSubscriptionInfo: SubscriptionRepository2
) : SubscriptionProvider {

    override fun getSubscription() = playSubscriptionInfo.getSubscriptionInfo()

}
