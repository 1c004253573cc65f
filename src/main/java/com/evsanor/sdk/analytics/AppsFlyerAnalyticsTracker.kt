/*
 * Forwards selected app analytics callbacks to AppsFlyer as named events, each tagged with an
 * identifier derived from the device id. The tracker implements AnalyticsTracker and passes every
 * event through the inner AppsFlyerAnalytics helper, which adds deviceSpoorId and sends the map.
 * The constructor sets the user id first, then again whenever the bus reports ServiceAdded or
 * ServiceRemoved. It also registers AppsFlyerPushNotifications with GcmListener, so new push
 * tokens reach AppsFlyer.
 */
package com.evsanor.sdk.analytics

import android.app.Activity
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.push.CustomPushService
import com.evsanor.pressreader.android.push.GcmListener
import com.evsanor.pressreader.android.rx.RxBus
import java.util.UUID

/**
 * AppsFlyer tracker analytics
 */

class AppsFlyerAnalyticsTracker(val context: Context,
                                val generalInfo: GeneralInfo,
                                val serviceManager: ServiceManager) : AnalyticsTracker {
    /**
     * Kotlin initializes properties in declaration order, so the helper exists before the init
     * block calls setUserId on it.
     */
    private val tracker = AppsFlyerAnalytics(context)

    init {
        GcmListener.registerService(AppsFlyerPushNotifications(context))
        // Setting the id here means events logged before any service change already carry a
        // non-empty deviceSpoorId.
        tracker.setUserId()

        // Refresh the customer user id whenever a service is added or removed
        RxBus.getDefault().observerFor(ServiceAdded::class.java)
                .subscribe {
                    tracker.setUserId()
                }
        RxBus.getDefault().observerFor(ServiceRemoved::class.java)
                .subscribe {
                    tracker.setUserId()
                }
    }

    override fun storiesNavigation(navigationType: String,
                                   direction: String,
                                   article: Article,
                                   previousArticle: Article?,
                                   isReplicaView: Boolean) {
        // Only the current article's baseLongArticleId is sent; the navigation type, direction,
        // previous article and replica flag are ignored.
        tracker.logEvent("af_content_view",
                mapOf("AFEventParamContentType" to "article",
                        "AFEventParamContentId" to article.baseLongArticleId))
    }

    override fun PR_AutoDownload_Switched(newspaper: Newspaper, subscribed: Boolean) {
        // Only switching auto-download on is logged; switching it off sends nothing.
        if (subscribed) {
            tracker.logEvent("af_auto_download")
        }
    }

    override fun PR_Listen(context: Activity, newspaper: Newspaper) {
        tracker.logEvent("af_audio_play")
    }

    override fun PR_Shared(content: AnalyticsTracker.SharedContent, title: String) {
        tracker.logEvent("af_share", mapOf("AFEventParamDescription" to title, "platform" to content.name))
    }

    override fun appFirstOpen() {
        tracker.logEvent("af_first_open")
    }

    override fun bookmarkChanged(article: Article, action: String) {
        // Only the exact string "added" logs an event, so any other action sends nothing.
        if (action == "added") {
            tracker.logEvent("af_article_saved")
        }
    }

    override fun login(method: String, service: Service) {
        tracker.logEvent("af_login")
    }

    override fun trackReplicaPage(libraryItem: MyLibraryItem?) {
        tracker.logEvent("replica")
    }

    inner class AppsFlyerAnalytics(val context: Context) {
        private var deviceId: String? = null

        fun logEvent(event: String, params: Map<String, Any>? = null) {
            // Copying into a fresh map leaves the caller's map untouched, and deviceSpoorId is
            // written last, so it replaces any same-named key in params. Before setUserId has run,
            // deviceId is null and the value sent is "".
            val map = hashMapOf<String, Any>()
            params?.let(map::putAll)
            map["deviceSpoorId"] = this.deviceId ?: ""
            AppsFlyerLib.getInstance().logEvent(context, event, map)
        }

        // The customer user id is a name-based UUID derived from the device id
        fun setUserId() {
            // A name-based UUID is deterministic, so repeated calls from bus events yield the same
            // customer user id while generalInfo.deviceId stays the same.
            deviceId = UUID.nameUUIDFromBytes(generalInfo.deviceId?.toByteArray()).toString()
            AppsFlyerLib.getInstance().setCustomerUserId(deviceId)
        }
    }

    inner class AppsFlyerPushNotifications(private val applicationContext: Context) : CustomPushService {
        override fun onNewToken(token: String) {
            AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        }

        /**
         * This always returns false without reading the message.
         */
        override fun onMessageReceived(message: RemoteMessage): Boolean = false
    }
}
