/*
 * Input for the template query: content metadata and a nullable subscription tier.
 */
package app.paywall.access

import app.digital.SubscriptionTier

import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta

data class TemplateRequest(
    val contentMeta: ContentMeta,
    val subscriptionTier: SubscriptionTier?,
)
