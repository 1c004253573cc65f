package app.paywall.access

import javax.inject.Inject

import app.core.PaywallConfig
import app.conversion.PaywallPreferences
import app.digital.isDigital
import app.digital.isDigitalPlus
import app.digital.SubscriptionTier
import app.subscription.PaywallUrlBuilder

import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta

/**
 * Decides paywall access for a subscription tier.
 */
class AccessResolver @Inject constructor(
    private val paywallConfiguration: PaywallConfig,
    private val templateParamsProvider: PaywallUrlBuilder,
    private val paywallPreferences: PaywallPreferences,
) {

    /**
     * The host is concatenated with no separator, so paywallAPIHost must end with "/".
     */
    private val templateUrl: String by lazy {
        "${paywallConfiguration.paywallAPIHost}native/paywall/template"
    }

    /**
     * Resolves the [AccessResult] for the given user tier.
     *
     * Digital+ tiers get full access, digital tiers get the template URL as
     * [DigitalAccess], and any other tier gets it as [NoAccess].
     */
    fun resolve(
        subscriptionTier: SubscriptionTier?,
        contentMeta: ContentMeta,
    ): AccessResult = when {
        // Digital+ is checked first, so a tier matching both checks gets FullAccess.
        isDigitalPlus(subscriptionTier) -> FullAccess
        isDigital(subscriptionTier) -> buildDigitalAccess(contentMeta)
        else -> buildNoAccess(contentMeta)
    }

    private fun buildDigitalAccess(contentMeta: ContentMeta): AccessResult {
        return DigitalAccess(
            templateUrl,
            buildTemplateParams(contentMeta),
        )
    }

    private fun buildNoAccess(contentMeta: ContentMeta): AccessResult {
        return NoAccess(
            templateUrl,
            buildTemplateParams(contentMeta),
        )
    }

    /**
     * The query uses the tier stored in paywallPreferences, not the tier passed to resolve.
     */
    private fun buildTemplateParams(contentMeta: ContentMeta): String =
        templateParamsProvider.buildQuery(
            TemplateRequest(
                contentMeta = contentMeta,
                subscriptionTier = paywallPreferences.getSubscriptionTier(),
            )
        )
}
