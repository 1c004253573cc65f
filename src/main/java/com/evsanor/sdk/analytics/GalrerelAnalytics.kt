/*
 * Reports reader activity and user identity to the Compass tracking API. When the class is built,
 * it sets the user from the primary service. After that it listens on the RxBus for services being
 * added and subscriptions loading, and ignores any non-primary service. Story navigation reports a
 * page identifier, and closing an article stops tracking.
 */
package com.evsanor.sdk.analytics

import app.compass.CompassTrackingApi
import app.page.PageMode
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.analytics.SelfPubAnalyticsTracker
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.UserSubscriptionLoadedEvent
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty

class GalrerelAnalytics(
    serviceManager: ServiceManager,
    val appConfiguration: AppConfiguration
) : AnalyticsTracker, SelfPubAnalyticsTracker {

    val tracker = CompassTrackingApi.getInstance()

    init {
        val service = serviceManager.primaryService

        // The primary service may be absent at construction; in that case the user is first set
        // when a primary ServiceAdded event arrives.
        if (service != null) {
            setUserProperties(service)
        }

        // Only the primary service updates the tracked user
        RxBus.getDefault()
            .observerFor(ServiceAdded::class.java)
            .filter {
                it.service.isPrimary
            }
            .subscribe {
                setUserProperties(it.service)
            }

        // The page mode depends on subscription status, so the user properties are computed again
        // after a primary service's subscription loads.
        RxBus.getDefault()
            .observerFor(UserSubscriptionLoadedEvent::class.java)
            .filter {
                it.service.isPrimary
            }
            .subscribe {
                setUserProperties(it.service)
            }
    }

    override fun storiesNavigation(
        navigationType: String,
        direction: String,
        article: Article,
        previousArticle: Article?,
        isReplicaView: Boolean
    ) {
        val articleSource = article.articleSource
        // The article's own source is used as the page identifier when present; otherwise one is
        // built, e.g. host H and id 123 give "H/article/123". The direction, previous article and
        // replica flag are not used.
        if (articleSource.isNotNullNorEmpty()) {
            tracker.trackPage(articleSource!!)
        } else {
            tracker.trackPage("${appConfiguration.oemParams.hostUrl}/article/${article.longArticleId}")
        }
    }

    private fun setUserProperties(service: Service) {
        // Falls back to the account number when no internal reference number is available
        val accountNumber = when (appConfiguration.oemParams.useInternalRefNumberAsAnalyticsUserId) {
            true -> service.internalRefNumber
            else -> "${service.accountNumber}"
        } ?: "${service.accountNumber}"

        // The branches are checked in order: the custom plan name wins, any other non-device
        // account gets Compact, and device accounts get Default.
        val pageMode = when {
            service.subscriptionStatus?.subscriptionPlan == CUSTOM_SUBSCRIPTION_NAME -> PageMode.Custom(
                CUSTOM_SUBSCRIPTION
            )
            !service.isDeviceAccount -> PageMode.Compact
            else -> PageMode.Default
        }

        tracker.setUserType(pageMode)
        tracker.setUserId(accountNumber)
    }

    override fun articleClosed() {
        // Ends the tracking started by trackPage in storiesNavigation.
        tracker.stopTracking()
    }

    /**
     * A service whose plan name equals CUSTOM_SUBSCRIPTION_NAME is reported as PageMode.Custom
     * carrying CUSTOM_SUBSCRIPTION.
     */
    companion object {
        const val CUSTOM_SUBSCRIPTION = 4
        const val CUSTOM_SUBSCRIPTION_NAME = "User_access_4_bundle"
    }
}
