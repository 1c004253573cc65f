/*
 * Offers account creation around a purchase and registers itself with the subscription manager and
 * the auth manager when it is built. An active subscription result for a logged-out user shows a
 * create-account dialog through the attached fragment manager. The awaitingSubscription flag ties
 * enableAccountPrompt to the later completed or cleared callback, which tracks or drops the
 * analytics event.
 */
package account

import androidx.fragment.app.FragmentManager
import app.crypto.RemoteConfigReader
import auth.AuthListener
import auth.AuthManager
import ch.welvalia.ConfigKey
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.extensions.isSubscriptionActive
import ch.welvalia.ui.account.CreateAccountDialogFragment
import subscription.SubscriptionResult
import subscription2.SubscriptionManager
import java.lang.ref.WeakReference
import javax.inject.Inject

class CreateAccountPrompter @Inject constructor(val auth: AuthManager,
  subscriptionManager: SubscriptionManager,
  private val analytics: AnalyticsHub) : SubscriptionManager.SubscriptionBuyListener, AuthListener {


    /**
     * Held weakly; if the fragment manager was never attached or is gone, no dialog is shown.
     */
    private var fragmentManagerRef: WeakReference<FragmentManager>? = null

    private var awaitingSubscription = false

    init {
        subscriptionManager.subscriptionBuyListeners.add(this)
        auth.listeners.add(this)
    }

    private fun isCreateAccountDialogEnabled(): Boolean {
        // The config value must be a Boolean, because a null or any other type makes this cast
        // throw.
        return RemoteConfigReader.getValue(ConfigKey.CREATE_ACCOUNT_DIALOG_ENABLED) as Boolean
    }

    private fun showCreateAccountDialog() {
        fragmentManagerRef?.get()?.let { fragmentManager ->
            if (isCreateAccountDialogEnabled()) {
                CreateAccountDialogFragment()
                        .showDialog(fragmentManager)
            }
        }
    }

    override fun onSubscriptionCleared() {
        // Resets the flag without tracking anything, so a cleared purchase records no account
        // creation.
        awaitingSubscription.takeIf { wasExpected -> wasExpected }?.let { awaitingSubscription = false }
    }

    override fun onSubscriptionCompleted() {
        // The flag is reset before the event is sent, so each enableAccountPrompt yields at most
        // one event.
        awaitingSubscription.takeIf { wasExpected -> wasExpected }?.let {
            awaitingSubscription = false
            analytics.trackAnalyticsEvent(AnalyticsEvent.SignUpPopupAfterPurchaseAccountCreated())
        }
    }

    override fun onStop() {
        // No-op
    }

    fun enableAccountPrompt() {
        awaitingSubscription = true
    }

    fun attachFragmentManager(fragmentManager: FragmentManager) {
        fragmentManagerRef = WeakReference(fragmentManager)
    }

    override fun onSubscriptionResult(subscriptionResult: SubscriptionResult, source: String?) {
        // Ignores awaitingSubscription: the dialog depends only on an active result, a logged-out
        // user and the remote switch.
        if (subscriptionResult.isSubscriptionActive() &&
                !auth.isLoggedIn) {
            showCreateAccountDialog()
        }
    }
}
