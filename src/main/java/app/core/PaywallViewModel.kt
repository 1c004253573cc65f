/*
 * Holds a Paywall built from the injected purchase and content-meta use cases. Status queries pass
 * straight to the subscription status manager: the active functionality, its live data and the
 * Play subscription status.
 */
package app.core

import app.logger.AppLogger
import app.paywall.usecase.BuySubscriptionUseCase
import app.paywall.usecase2.ContentMetaUseCase
import app.tracking.FacebookEventTracker
import javax.inject.Inject
import paywall2.SubscriptionStatusManager
import paywall4.PaywallTemplateGenerator

class PaywallViewModel @Inject constructor(
    private val stateInfo: SubscriptionStatusManager,
    buySubscriptionUseCase: BuySubscriptionUseCase,
    callComposerWithOfflineUseCase: ContentMetaUseCase,
    private val templateManager: PaywallTemplateGenerator,
    private val facebookAnalytics: FacebookEventTracker
) {

    /**
     * Built once per view model, so every dispose and subscribe call acts on the same buy use case
     * instance.
     */
    val paywall = Paywall(
        buySubscriptionUseCase,
        callComposerWithOfflineUseCase
    )

    fun getSubscriptions() =
        stateInfo.getActiveFunctionality()

    fun getStateLiveData() =
        stateInfo.activeFunctionalityLiveData

    fun getSubscriptionState() =
        stateInfo.getPlaySubscriptionStatus()

    fun updateSubscriptionStatus(isLogged: Boolean) {
        AppLogger.info("Update subscription status, isLogged: $isLogged.", logger)
        // The login flag becomes mergeExisting, deciding whether the refreshed status is merged
        // with the existing one.
        stateInfo.updateStatus(mergeExisting = isLogged)
    }
}
