package ch.welvalia

import android.app.Application
import analytics.DebugTracker
import analytics.FirebaseTracker
import analytics.ParseTracker
import analytics.PdfReadingTracker
import analytics.PianoTracker
import analytics.SmartlookTracker
import analytics.toPressReaderParams
import app.ads.AdsInitializer
import auth.FirebaseSessionManager
import com.evsanor.pressreader.android.oem.PressReaderOem
import ch.welvalia.di.component.ApplicationComponent
import ch.welvalia.di.component.createApplicationComponent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import di.holder.AppComponentHolder
import javax.inject.Inject
import paywall3.StatusNotifier
import push.OneSignalUserSync
import subscription2.SubscriptionManager

/**
 * Builds the application graph before any activity is created, keeps it in [AppComponentHolder] and
 * sets going what only the application holds: push, the paywall status, the Firebase session,
 * ads, the analytics trackers and the e-paper SDK (with the reading tracker). Open for
 * TestWelvaLiaApplication, which builds the test graph.
 */
open class WelvaLiaApplication : Application() {

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var oneSignalInitializer: OneSignalUserSync

    @Inject
    lateinit var paywallStatusNotifier: StatusNotifier

    @Inject
    lateinit var firebaseAuthHelper: FirebaseSessionManager

    @Inject
    lateinit var adManager: AdsInitializer

    @Inject
    lateinit var pressReaderAnalytics: PdfReadingTracker

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    override fun onCreate() {
        super.onCreate()
        val component = buildComponent()
        AppComponentHolder.component = component
        component.inject(this)

        analytics.addTracker(FirebaseTracker(this, subscriptionManager))
        analytics.addTracker(PianoTracker(this))
        analytics.addTracker(ParseTracker(this))
        analytics.addTracker(SmartlookTracker())
        if (applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            analytics.addTracker(DebugTracker())
        }

        oneSignalInitializer.initOneSignal()
        paywallStatusNotifier.register()
        firebaseAuthHelper.registerListener()
        adManager.initAds()
        PressReaderOem.init(this, pressReaderAnalytics.toPressReaderParams())
    }

    protected open fun buildComponent(): ApplicationComponent = createApplicationComponent()
}
