/*
 * Turns a piece of content into a paywall AccessResult. generateTemplate asks the
 * SubscriptionAccessChecker about the keys of the default functionalities mapping. It then maps
 * each subscription list that check emits through SubscriptionHandler into a fresh Observable that
 * emits one result and completes. The result comes from the AccessResolver, fed with the tier that
 * emitResult picks.
 */
package paywall4

import app.core.Account
import app.core.PaywallConfig
import app.digital.SubscriptionTier
import app.paywall.access.AccessResolver
import app.paywall.access.AccessResult
import billing.subscription.SubscriptionAccessChecker
import javax.inject.Inject
import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta
import subscription.SubscriptionResult
import subscription.isActive
import paywall.template.TemplateApiClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource

class PaywallTemplateGenerator @Inject constructor(
    private val paywallConfiguration: PaywallConfig,
    private val playAccessVerifier: SubscriptionAccessChecker,
    private val account: Account,
    private val templateResultGenerator: AccessResolver
) : TemplateApiClient {

    override fun generateTemplate(contentMeta: ContentMeta): Observable<AccessResult> =
        playAccessVerifier
            .hasAccess(paywallConfiguration.defaultFunctionalitiesMapping.keys)
            .flatMap(SubscriptionHandler(this, contentMeta))

    private fun buildResult(tier: SubscriptionTier?, contentMeta: ContentMeta): AccessResult =
        templateResultGenerator.resolve(tier, contentMeta)

    // region --- Nested ---

    private class SubscriptionHandler(
        private val generator: PaywallTemplateGenerator,
        private val contentMeta: ContentMeta
    ) : (List<SubscriptionResult>) -> ObservableSource<AccessResult> {

        // Work is deferred: the tier lookup and resolve run only when the returned Observable is
        // subscribed, and again for each subscription.
        override fun invoke(subscriptions: List<SubscriptionResult>): ObservableSource<AccessResult> {
            return Observable.create { emitter -> subscribe(generator, contentMeta, subscriptions, emitter) }
        }

        companion object {

            fun subscribe(
                generator: PaywallTemplateGenerator,
                contentMeta: ContentMeta,
                subscriptions: List<SubscriptionResult>,
                emitter: ObservableEmitter<AccessResult>
            ) = emitResult(generator, contentMeta, subscriptions, emitter)

            // Uses the account's tier if there is one, else the tier of the first active subscription
            private fun emitResult(
                generator: PaywallTemplateGenerator,
                contentMeta: ContentMeta,
                subscriptions: List<SubscriptionResult>,
                emitter: ObservableEmitter<AccessResult>
            ) {
                val tier = generator.account.subscriptionTier
                if (tier != null) {
                    emitter.onNext(generator.buildResult(tier, contentMeta))
                } else {
                    // An empty list, or one with no active entry, leaves the tier null and resolve
                    // is still called, so exactly one result is emitted either way.
                    val activeSubscription = subscriptions.firstOrNull { it.isActive() }
                    emitter.onNext(generator.buildResult(activeSubscription?.subscriptionTier, contentMeta))
                }
                emitter.onComplete()
            }
        }
    }

    // endregion
}
