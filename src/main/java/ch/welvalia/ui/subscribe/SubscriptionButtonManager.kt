package ch.welvalia.ui.subscribe

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import subscription2.SubscriptionManager

/**
 * The toolbar's subscribe button: shown while the reader has no subscription, it opens the
 * paywall dialog on the screen that last updated it.
 */
class SubscriptionButtonManager @Inject constructor(
    private val mySubscriptionManager: MySubscriptionManager,
    private val subscriptionManager: SubscriptionManager
) {
    private var fragmentManager = WeakReference<FragmentManager>(null)

    fun initialize(fragmentManager: FragmentManager, button: View) {
        button.setOnClickListener(SubscriptionButtonClickListener(this))
        update(fragmentManager, button)
    }

    fun update(fragmentManager: FragmentManager, button: View) {
        this.fragmentManager = WeakReference(fragmentManager)
        button.isVisible = !subscriptionManager.isSubscribed
    }

    companion object {
        @JvmStatic
        fun onButtonClick(manager: SubscriptionButtonManager, view: View) {
            manager.mySubscriptionManager.show(manager.fragmentManager, MySubscriptionManager.Destination.MY_SUBSCRIPTION)
        }
    }
}
