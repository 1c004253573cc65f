package ch.welvalia.ui.subscribe

import android.content.Intent
import android.graphics.Rect
import androidx.fragment.app.FragmentManager
import app.conversion.PaywallPreferences
import app.core.PaywallViewModel
import app.log.LogUtils
import auth.AuthManager
import ch.welvalia.internal.analytics.base.AnalyticsHub
import java.lang.ref.WeakReference
import javax.inject.Inject
import subscription2.SubscriptionManager

/**
 * Opens what the reader's subscription gives: the paywall dialog while the reader has no
 * subscription, the e-paper reader once they have one.
 */
class MySubscriptionManager @Inject constructor(
    private val paywall: PaywallViewModel,
    private val paywallPreferences: PaywallPreferences,
    private val subscriptionManager: SubscriptionManager,
    private val auth: AuthManager,
    private val analytics: AnalyticsHub
) {

    enum class Destination { MY_SUBSCRIPTION, EPAPER }

    /**
     * The e-paper opens for a subscriber; every other case shows the paywall dialog.
     */
    fun navigate(fragmentManager: WeakReference<FragmentManager>, destination: Destination) {
        if (destination == Destination.EPAPER && subscriptionManager.isSubscribed) {
            openEPaper(fragmentManager)
        } else {
            show(fragmentManager, destination)
        }
    }

    /**
     * Shows the paywall dialog once: nothing happens while one is already shown or the screen
     * has saved its state. With an [anchor] (the subscribe button's place) it opens under it.
     */
    fun show(fragmentManager: WeakReference<FragmentManager>, destination: Destination, anchor: Rect? = null) {
        val manager = fragmentManager.get() ?: return
        if (manager.isStateSaved || manager.findFragmentByTag(SubscriptionDialogFragment.TAG) != null) return
        LogUtils.log(this, "Paywall shown for $destination, logged in: ${auth.isLoggedIn}")
        SubscriptionDialogFragment.newInstance(anchor).show(manager, SubscriptionDialogFragment.TAG)
        paywallPreferences.markPaywallShown()
    }

    /**
     * The e-paper reader is the embedded SDK's main screen, started by its class name.
     */
    private fun openEPaper(fragmentManager: WeakReference<FragmentManager>) {
        val context = fragmentManager.get()?.fragments?.firstOrNull()?.context ?: return
        val intent = Intent().setClassName(context, E_PAPER_ACTIVITY)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            LogUtils.logError(this, "E-paper reader is not available")
        }
    }

    private companion object {
        const val E_PAPER_ACTIVITY = "com.evsanor.pressreader.android.oem.Main"
    }
}
