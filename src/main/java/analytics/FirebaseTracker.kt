/*
 * Implements Tracker by turning app analytics events into Firebase Analytics events and user
 * properties. Generic track calls map the interaction state to a click or view event. The public
 * track methods each build a parameter Bundle for one event type and keep only non-empty values
 * through putIfNotEmpty and putListIfNotEmpty. Every event goes out through logFirebaseEvent,
 * which also passes a summary to requireNonNullFlowText. setProperty copies user identity and
 * subscription details from SubscriptionManager into Firebase user properties.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.links.toEpochMillis
import app.log.requireNonNullFlowText
import app.log.traceFlowTag
import auth.User2
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import subscription2.SubscriptionManager

class FirebaseTracker(context: Context, private val subscriptionManager: SubscriptionManager) : Tracker {
    private val firebaseAnalytics : FirebaseAnalytics

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun track(
        analyticsEvent: AnalyticsEvent, state: AnalyticsState
    ) {
        val bundle = Bundle()
        // Click events become a custom click_action event with source and click params, and
        // visible events become standard view events. Invisible events only produce a text and
        // send nothing to Firebase.
        when(state) {
            AnalyticsState.ClickState -> {
                bundle.putString(ParamKey.SOURCE.label, analyticsEvent.name)
                bundle.putString(ParamKey.CLICK.label, analyticsEvent.contentType)
                logFirebaseEvent("click_action", bundle)
            }

            AnalyticsState.VisibleState -> {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, analyticsEvent.name)
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, analyticsEvent.contentType)
                // A ListScreen or DossierScreen is reported as a list view (VIEW_ITEM_LIST), and
                // any other event as a single item view (VIEW_ITEM).
                val eventType = when(analyticsEvent) {
                    is AnalyticsEvent.ScreenEvent.ListScreen,
                    is AnalyticsEvent.ScreenEvent.DossierScreen -> FirebaseAnalytics.Event.VIEW_ITEM_LIST
                    else -> FirebaseAnalytics.Event.VIEW_ITEM
                }
                logFirebaseEvent(eventType, bundle)
            }

            AnalyticsState.InvisibleState -> requireNonNullFlowText("analytics", "Invisible tracking events not supported yet")
        }
    }

    private fun logFirebaseEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
        requireNonNullFlowText("analytics","Event: $eventName $bundle")
    }

    override fun setProperty(user: User2, screenNameParameterValue: String?) {
        traceFlowTag("analytics", "Track user property: $user")
        // The same userId string is both the Firebase user ID and the userId property, and a null
        // userId passes null to both.
        firebaseAnalytics.setUserId(user.userId?.toString())
        firebaseAnalytics.setUserProperty("email", user.email)
        firebaseAnalytics.setUserProperty("userId", user.userId?.toString())
        firebaseAnalytics.setUserProperty("userName", user.userName)
        // Each pair from SubscriptionManager is set with first as the property name and second as
        // its value, in the order the manager returns them.
        subscriptionManager.getAnalyticsProperties().forEach{ property ->
            firebaseAnalytics.setUserProperty(property.first, property.second)
        }

        val subscriptionPair = subscriptionManager.userSubscriptionPair
        val subscriptionSku = subscriptionPair.second
        // The pair's first element names the property, and a null or blank SKU is sent as null
        // instead of a string, so " " becomes null.
        firebaseAnalytics.setUserProperty(
            subscriptionPair.first,
            subscriptionSku?.takeIf { it.isNotBlank() }
        )

    }

    /**
     * The Firebase event name is taken from name; the other fields become params when
     * non-empty.
     */
    fun trackContentView(contentView: AnalyticsEvent.ContentView) {
        requireNonNullFlowText("analytics","Track content view for: $contentView")
        val bundle = Bundle()
        putIfNotEmpty(bundle, "contentType", contentView.contentType)
        putIfNotEmpty(bundle, "articleId", contentView.articleId)
        // paywallStatus is converted with toString before the emptiness check, so its textual form
        // decides whether premiumContent is set.
        putIfNotEmpty(bundle, "premiumContent", contentView.paywallStatus.toString())
        putIfNotEmpty(bundle, "category", contentView.category)

        logFirebaseEvent(contentView.name, bundle)
    }

    fun trackCustomEvent(customEvent: AnalyticsEvent.CustomEvent) {
        val bundle = Bundle()

        // Each parameter becomes a param, dropping null or empty values; name is the event name.
        customEvent.parameters.forEach { entry ->
            putIfNotEmpty(bundle, entry.key, entry.value?.toString())
        }
        logFirebaseEvent(customEvent.name, bundle)
    }

    fun trackSearch(searchEvent: AnalyticsEvent) {
        val bundle = Bundle()
        putIfNotEmpty(bundle, "contentId", searchEvent.articleId)
        // searchPhrase is added only for a SearchPerformed event; any other event type yields null
        // here, and the search then carries only contentId.
        putIfNotEmpty(bundle, "searchPhrase", (searchEvent as? AnalyticsEvent.SearchPerformed)?.searchQuery)

        logFirebaseEvent(searchEvent.name, bundle)
    }

    /**
     * The event name is name; list fields are sent as comma-joined strings.
     */
    fun trackPaywallAction(commerceEvent: AnalyticsEvent.CommerceEvent) {
        requireNonNullFlowText("analytics", "Track paywall action: ${commerceEvent.name}")

        val bundle = Bundle()

        putIfNotEmpty(bundle, "item_name", commerceEvent.name)
        putIfNotEmpty(bundle, "termId", commerceEvent.itemDetail)
        // termIds and offerIds hold each element's toString joined by commas, so [3, 7] becomes
        // "3,7".
        putListIfNotEmpty(bundle, "termIds", commerceEvent.extraData?.map { it.toString() })

        putIfNotEmpty(bundle, "offerId", commerceEvent.reference)
        putListIfNotEmpty(bundle, "offerIds", commerceEvent.extraDataItems?.map { it.toString() })

        putIfNotEmpty(bundle, "templateId", commerceEvent.extraSku)
        putIfNotEmpty(bundle, "transactionId", commerceEvent.sku)
        putIfNotEmpty(bundle, "contentId", commerceEvent.articleId)

        // Fields of the related content item get the content_ prefix, and publishedAt is sent as
        // epoch milliseconds in string form.
        commerceEvent.item.let { content ->
            putIfNotEmpty(bundle, "content_uuid", content.id)
            putIfNotEmpty(bundle, "content_title", content.title)
            putIfNotEmpty(bundle, "content_canonicalUrl", content.link)
            putIfNotEmpty(bundle, "content_publishedAt", content.datePublication?.toEpochMillis()?.toString())
            putListIfNotEmpty(bundle, "content_tagNames", content.tags)
            putIfNotEmpty(bundle, "content_primaryCategoryName", content.categoryName)
            // Authors are comma-joined here directly, which gives the same format
            // putListIfNotEmpty produces for tags. An empty author list yields an empty string,
            // which putIfNotEmpty drops.
            putIfNotEmpty(bundle, "content_authorNames", content.authors?.joinToString(","))
        }

        logFirebaseEvent(commerceEvent.name, bundle)
    }

    private fun putIfNotEmpty(bundle: Bundle, key: String, value: String?) {
        // Skips only null and empty strings, so a whitespace value such as " " is still stored.
        if (!value.isNullOrEmpty()) {
            bundle.requireNonNullFlowText("analytics"," - $key: $value")
            bundle.putString(key, value)
        }
    }

    private fun putListIfNotEmpty(bundle: Bundle, key: String, list: List<String>?) {
        // A null or empty list adds nothing; otherwise the elements are joined with commas, so
        // ["a", "b"] is stored as "a,b".
        list?.takeIf { it.isNotEmpty() }?.let {
            val joined = it.joinToString(",")
            bundle.requireNonNullFlowText("analytics"," - $key: $joined")
            bundle.putString(key, joined)
        }
    }
}
