/*
 * Resolves paywall content for a piece of content metadata, choosing a path by the user's
 * subscription tier read from preferences. When the preferences say a template is required for
 * that tier, the access resolver computes the result locally; otherwise the template API client
 * fetches it.
 */
package paywall5

import app.conversion.PaywallPreferences
import app.digital.SubscriptionTier
import app.paywall.access.AccessResolver
import io.reactivex.Observable
import javax.inject.Inject
import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta
import paywall.template.TemplateApiClient

class TemplateRepositoryImpl @Inject constructor(
    private val templateApiClient: TemplateApiClient,
    private val preferences: PaywallPreferences,
    private val templateResultGenerator: AccessResolver
) : ContentResolver {

    private fun resolveTemplate(template: ContentMeta): Observable<Any> {
        val userSubscriptionType: SubscriptionTier? = preferences.getSubscriptionTier()
        return if (preferences.isTemplateRequired(userSubscriptionType))
            // Observable.just evaluates resolve when resolveTemplate runs, not at subscription
            // time.
            Observable.just(templateResultGenerator.resolve(subscriptionTier = userSubscriptionType, contentMeta = template))
        else
            templateApiClient.fetch(contentMetaData = template)
    }


    override fun resolve(contentMeta: ContentMeta): Observable<Any> = resolveTemplate(contentMeta)
}
