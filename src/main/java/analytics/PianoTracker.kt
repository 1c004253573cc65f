/*
 * Sends the app's analytics events to Piano Analytics: track routes a click or visible state to an
 * "click.action" or "page.display" event, and both go through sendEvent. sendEvent adds content,
 * remote-config custom and user properties before sending. The constructor initialises the Piano
 * SDK from remote config, and the SDK instance is fetched lazily on the first send. The user and
 * subscription product id set by setProperty are read on every later event.
 */
package analytics

import analyticsmodel.Event
import analyticsmodel.ParamName
import app.param.TypedParameter
import analyticsmodel.VisitorIdType
import android.content.Context
import auth.User2
import ch.welvalia.ConfigKey
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import app.crypto.RemoteConfigReader
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import app.log.WarnUtils
import app.log.requireNonNullText

internal class PianoTracker(
    context: Context
) : Tracker {

    private var user: User2? = null
    private var subscriptionProductId: String? = null

    /**
     * Resolved on first use, which is after init has called PianoAnalytics.init.
     */
    private val pianoLazy = lazy { createPiano() }
    private val piano: PianoAnalytics get() = pianoLazy.value

    /**
     * Throws ClassCastException if the remote value is not numeric; any numeric type is accepted
     * and truncated to Int.
     */
    private fun getSiteId(): Int =
        (RemoteConfigReader.getValue(ConfigKey.PIANO_ANALYTICS_SITE_ID) as Number).toInt()

    private fun getCollectDomain(): String =
        RemoteConfigReader
            .getValue(ConfigKey.PIANO_ANALYTICS_COLLECT_DOMAIN) as String


    private val settingsLazy = lazy { createSettings(context) }
    private val settings: AppSettings get() = settingsLazy.value

    // Remote config holds the custom parameters as two parallel lists of keys and values
    private val customParams: Map<String, String>
        get() {
            @Suppress("UNCHECKED_CAST")
            val keys = RemoteConfigReader.getValue(ConfigKey.PIANO_ANALYTICS_ADDITIONAL_CUSTOM_PARAMS_KEYS) as List<String>

            @Suppress("UNCHECKED_CAST")
            val values = RemoteConfigReader.getValue(ConfigKey.PIANO_ANALYTICS_ADDITIONAL_CUSTOM_PARAMS_VALUES) as List<String>

            // Keys and values are paired by index, so lists of unequal length or an empty list
            // give no custom params and a warning. For example, keys [a, b] with values [x] yields
            // an empty map.
            return if(keys.isNotEmpty() && values.isNotEmpty() && values.size == keys.size) {
                keys.zip(values).toMap()
            } else {
                emptyMap<String, String>().also {
                    WarnUtils.logWarning(this, "PianoTracker: custom params are not set"
                    )
                }
            }
        }

    // Falls back to the locally stored id when the user has no account id
    private val userId: String?
        get() = if(user?.id == null) {
            // Also taken when no user has been set yet.
            settings.getOrCreateSubscriptionUserId()
        } else {
            user?.id?.toString()
        }

    /**
     * Cases are checked in order, so the first match wins: a user with no id but a purchase is
     * "paid", any subscriber is "paid", a non-subscriber with a former subscription is "registered
     * ancien abo" before the plain "registered" case. A null user gives null and no category
     * property.
     */
    private val userType: String?
        get() = when {
            user?.id == null && user?.hasPurchase == true -> "paid"
            user?.isSubscriber == true -> "paid"
            user?.formerSubscription != null && user?.isSubscriber == false -> "registered ancien abo"
            user?.id != null && user?.isSubscriber == false -> "registered"
            else -> null
        }

    /**
     * Runs at construction, so the remote config values must be available before this tracker is
     * created.
     */
    init {
        val config = Configuration.Builder(
            collectDomain = getCollectDomain(),
            site = getSiteId(),
            visitorIDType = VisitorIdType.UUID
        ).build()
        PianoAnalytics.init(context, config)
    }

    /**
     * Only the four listed detail-type screens get content properties; the article id becomes
     * content_id and the category becomes content_url. Every other event returns the builder
     * unchanged.
     */
    private fun <T : AnalyticsEvent> Event.Builder.addContentParams(
        in_analyticsEvent: T
    ) : Event.Builder = when(in_analyticsEvent) {
        is AnalyticsEvent.ScreenEvent.DetailScreen,
        is AnalyticsEvent.ScreenEvent.DetailFromPushScreen,
        is AnalyticsEvent.ScreenEvent.GalleryScreen,
        is AnalyticsEvent.ScreenEvent.DossierScreen -> {
            addProperty(TypedParameter(ParamName("content_id"), in_analyticsEvent.articleId))
                .addProperty(TypedParameter(ParamName("content_url"), in_analyticsEvent.category))
        }
        else -> this
    }

    /**
     * Each user property is added only when its value is non-null.
     */
    private fun <T : AnalyticsEvent> Event.Builder.addUserParams() : Event.Builder {
        userId?.let {
            addProperty(TypedParameter(ParamName.USER_ID, it))
        }
        userType?.let { addProperty(TypedParameter(ParamName.USER_CATEGORY, it)) }
        subscriptionProductId?.let { addProperty(TypedParameter(ParamName("user_subscription"), it)) }
        return this
    }

    /**
     * Properties are added in a fixed order: event-specific ones from the caller, then content,
     * then custom, then user. The built event is returned as well as sent.
     */
    private fun <T : AnalyticsEvent> sendEvent(
        in_builder: Event.Builder,
        in_analyticsEvent: T
    ) : Event {
        val builder = in_builder
            .addContentParams(in_analyticsEvent)

        val params = customParams.entries.map {
            TypedParameter(ParamName(it.key), it.value)
        }

        val content = builder.addProperties(params)
            .addUserParams<T>()
            .build()

        piano.sendEvents(content)
        return content
    }

    private fun trackClick(in_analyticsEvent: AnalyticsEvent) {
        sendEvent(
            in_builder = Event.Builder("click.action")
            .addProperty(TypedParameter(ParamName(ParamKey.SOURCE.label), in_analyticsEvent.name))
            .addProperty(TypedParameter(ParamName(ParamKey.CLICK.label), in_analyticsEvent.contentType)),
            in_analyticsEvent = in_analyticsEvent
        )
    }

    /**
     * Sends nothing when the event is not a ScreenEvent, or when its channel or contentKind is
     * null.
     */
    private fun trackPageView(in_screenEvent: AnalyticsEvent.ScreenEvent?) {
        val channel = in_screenEvent?.channel ?: return
        val offerIds = in_screenEvent.contentKind ?: return
        val builder = Event.Builder("page.display")
            .addProperty(TypedParameter(ParamName(ParamKey.PAGE.label), channel))
            .addProperty(TypedParameter(ParamName(ParamKey.TEMPLATE.label), offerIds.name))
        val customParams = customParams.entries.map {
            TypedParameter(ParamName(it.key), it.value)
        }

        sendEvent(
            in_builder = builder.addProperties(customParams),
            in_analyticsEvent = in_screenEvent
        )
    }

    override fun track(
        analyticsEvent: AnalyticsEvent,
        state: AnalyticsState
    ) {
        requireNonNullText("PianoTracker.track: Screen:${analyticsEvent.name} ${analyticsEvent.contentType} is ${state.label}")
        // A visible event that is not a ScreenEvent is passed to trackPageView as null and is
        // dropped there.
        when(state) {
            AnalyticsState.ClickState -> trackClick(analyticsEvent)
            AnalyticsState.VisibleState -> trackPageView(analyticsEvent as? AnalyticsEvent.ScreenEvent)
            AnalyticsState.InvisibleState -> requireNonNullText("PianoTracker: Invisible events tracking not supported"
            )
        }
    }

    /**
     * Affects only events sent after this call.
     */
    override fun setProperty(user: User2, subscriptionProductId: String?) {
        requireNonNullText("PianoTracker.setUserProperties: user=$user, subscriptionProductId=$subscriptionProductId")
        this.user = user
        this.subscriptionProductId = subscriptionProductId
    }

    companion object {

        private fun createPiano() = PianoAnalytics.getInstance()
        private fun createSettings(in_context: Context) = AppSettings(in_context)
    }
}
