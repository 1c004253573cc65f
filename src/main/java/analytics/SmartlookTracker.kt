/*
 * Sends the app's analytics events to Smartlook. The Smartlook instance is given its project key
 * and started as soon as this tracker is constructed. A click becomes a "click_action" event. A
 * visible state becomes "view_item_list" for list or dossier screens and "view_item" otherwise.
 * setProperty copies the user's name, email and id into Smartlook's user.
 */
package analytics

import auth.User2
import ch.welvalia.ConfigKey
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import com.cyvazo.android.core.api.Smartlook
import com.cyvazo.android.core.api.model.Properties
import app.crypto.RemoteConfigReader
import app.log.requireNonNullFlowText

internal class SmartlookTracker: Tracker {

    private val projectKey: String =
        RemoteConfigReader.getValue(ConfigKey.SMARTLOOK_PROJECT_KEY) as String

    /**
     * The project key is read from remote config before start is called, so remote config must be
     * ready when the tracker is created.
     */
    private val smartlook: Smartlook = Smartlook.getInstance()
        .also {
            it.preferences.setProjectKey(projectKey)
            it.start()
        }

    override fun track(analyticsEvent: AnalyticsEvent, state: AnalyticsState) {
        val properties = Properties()
        when(state) {
            AnalyticsState.ClickState -> {
                properties.putString(ParamKey.SOURCE.label, analyticsEvent.name)
                properties.putString(ParamKey.CLICK.label, analyticsEvent.contentType)
                smartlook.trackEvent("click_action", properties)
            }
            AnalyticsState.VisibleState -> {
                properties.putString("item_name", analyticsEvent.name)
                properties.putString("item_id", analyticsEvent.contentType)
                // Both the click and the visible cases store the event name and content type,
                // under different property keys.
                val eventName = when(analyticsEvent) {
                    is AnalyticsEvent.ScreenEvent.ListScreen,
                    is AnalyticsEvent.ScreenEvent.DossierScreen -> "view_item_list"
                    else -> "view_item"
                }
                smartlook.trackEvent(eventName, properties)
            }
            AnalyticsState.InvisibleState -> {
                requireNonNullFlowText("analytics", "Invisible tracking events not supported yet")
            }
        }
    }

    override fun setProperty(user: User2, subscriptionProductId: String?) {
        smartlook.user.name = user.name
        smartlook.user.email = user.email
        smartlook.user.setIdentifier(user.id.toString())
    }
}
