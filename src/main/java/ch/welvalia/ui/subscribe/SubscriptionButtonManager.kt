package ch.welvalia.ui.subscribe

import android.graphics.Rect
import android.view.View
import ch.welvalia.IdResources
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
        (SubscriptionButtonViewMapper().invoke(button) as View).isVisible = !subscriptionManager.isSubscribed
    }

    companion object {
        /** The paywall dialog opens under the button that was tapped. */
        @JvmStatic
        fun onButtonClick(manager: SubscriptionButtonManager, view: View) {
            manager.mySubscriptionManager.show(manager.fragmentManager, MySubscriptionManager.Destination.MY_SUBSCRIPTION,
                SubscriptionButtonRectMapper().invoke(view) as Rect)
        }

        /** The subscribe button of a toolbar, or the view itself when it is the button. */
        @JvmStatic
        fun getButtonView(view: View): View = view.findViewById(IdResources.subscribeToolbarButton) ?: view

        /** Where the button stands in the window. */
        @JvmStatic
        fun getButtonRect(view: View): Rect = Rect().also { getButtonView(view).getGlobalVisibleRect(it) }
    }
}
