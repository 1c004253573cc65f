/*
 * Builds the paywall dialog around a DialogWebView child and acts as that page's listener and as
 * the purchase listener. onViewCreated sets up the tracker, finds or adds the page, registers the
 * sign-in listener and composes the paywall. The paywall's result picks the url to load, or closes
 * the dialog. Offer taps start a purchase with this fragment as listener, and an active result
 * closes the dialog. onDestroyView removes every listener it set up, so a rebuilt view starts
 * clean.
 */
package ch.welvalia.ui.subscribe

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import ch.welvalia.di.component.ActivityComponentFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.core.PaywallViewModel
import app.listing.ListItem
import app.log.LogUtils
import app.paywall.access.DigitalAccess
import app.paywall.access.NoAccess
import auth.AuthListener
import auth.AuthManager
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.extensions.getXParcelable
import insets.InsetsTarget
import javax.inject.Inject
import paywall3.PaywallTracker
import pl.lordator.android.lib.paywall.welvalia.model.ContentMeta
import subscription.SubscriptionRequest
import subscription.SubscriptionResult
import subscription.isActive
import subscription2.SubscriptionManager
import usecase.UseCaseSubscriber

/**
 * The paywall dialog: the paywall library composes the offers for the reader's tier and the
 * paywall page shows them; an offer starts the Play purchase of its product. The dialog closes
 * once a purchase is active, or when the reader already has full access.
 */
class SubscriptionDialogFragment : AppCompatDialogFragment(), DialogWebView.Listener,
    SubscriptionManager.SubscriptionBuyListener {

    @Inject
    lateinit var auth: AuthManager

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var paywall: PaywallViewModel

    /**
     * Set in onViewCreated before the first compose; compose and the page callbacks all use it, so
     * none of them may run earlier.
     */
    private lateinit var tracker: PaywallTracker
    /**
     * Held only while the view exists, so a paywall result after onDestroyView loads nothing.
     */
    private var page: DialogWebView? = null

    /**
     * A sign-in from the dialog hides its sign-in link and composes the offers for the new account.
     */
    private val authListener = object : AuthListener {
        override fun onLoggedIn() {
            // The sign-in link is the settings view, which is only shown while logged out.
            view?.findViewById<View>(IdResources.settings)?.isVisible = false
            compose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are ready for every later
        // lifecycle step.
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
        // With a theme of 0, the dialog keeps its default theme and only loses the title bar.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.subscribe_dialog, container, false)
        view.findViewById<View>(IdResources.close).setOnClickListener(SubscriptionDialogCloseListener(this))
        view.findViewById<View>(IdResources.settings).apply {
            // The link starts the same login as a login link inside the page (onSettingsClick
            // calls onLoginClicked).
            isVisible = !auth.isLoggedIn
            setOnClickListener(SubscriptionDialogSettingsListener(this@SubscriptionDialogFragment))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, SubscriptionDialogInsetsListener(InsetsTarget(view)))
        tracker = PaywallTracker(analytics, ListItem())
        // After recreation the child fragment manager has already restored the page into the
        // container, so it is reused rather than added twice. commitNow attaches a new page at
        // once, before its listener is set.
        val page = childFragmentManager.findFragmentById(IdResources.paywall_container) as? DialogWebView
            ?: (DialogWebViewSupplier().invoke() as DialogWebView).also {
                childFragmentManager.beginTransaction().replace(IdResources.paywall_container, it).commitNow()
            }
        // The listener is not kept across recreation, so it is set again on every view, for a
        // reused page too.
        page.listener = this
        this.page = page
        // Registered after the tracker exists, because onLoggedIn calls compose, which uses it;
        // onDestroyView removes it again.
        auth.listeners.add(authListener)
        compose()
    }

    /** Opened from a subscribe button, the dialog stands under it, the toolbar still in view. */
    override fun onStart() {
        super.onStart()
        // Without an anchor there are no arguments, and the dialog keeps its default size and
        // place.
        val anchor = arguments?.getXParcelable(ARG_ANCHOR, Rect::class.java) ?: return
        dialog?.window?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels - anchor.bottom)
            window.attributes = window.attributes.apply {
                gravity = Gravity.TOP
                y = anchor.bottom
            }
        }
    }

    override fun onDestroyView() {
        auth.listeners.remove(authListener)
        // Unregisters this fragment from the purchase listeners, so a result that arrives after
        // the view is gone does not reach it.
        subscriptionManager.subscriptionBuyListeners.remove(this)
        page?.listener = null
        page = null
        super.onDestroyView()
    }

    private fun compose() {
        tracker.trackView()
        // Each call logs a view on the tracker and asks the paywall again; this happens on first
        // show and after each sign-in. Failures are only logged, and the dialog stays open.
        paywall.paywall.compose(ContentMeta(category = "", tags = emptyList()), object : UseCaseSubscriber<Any>() {
            override fun onNext(result: Any) {
                showResult(result)
            }

            override fun onError(e: Throwable) {
                LogUtils.logError(this@SubscriptionDialogFragment, "Paywall template failed: ${e.message}")
            }
        })
    }

    private fun showResult(result: Any) {
        when (result) {
            is NoAccess -> page?.load("${result.url}?${result.urlEncodedParams}")
            is DigitalAccess -> page?.load("${result.url}?${result.urlEncodedParams}")
            // Full access: there is nothing left to offer.
            else -> dismissAllowingStateLoss()
        }
    }

    override fun onOfferClicked(url: String) {
        tracker.trackPageUrl(url)
        // This fragment is passed as the buy listener, so the result comes back through
        // onSubscriptionResult.
        subscriptionManager.buySubscription(SubscriptionRequest(requireActivity(), url), tracker, this)
    }

    override fun onLoginClicked() {
        auth.login(requireActivity())
    }

    override fun onPageShown(webView: WebView) {
        tracker.collectLinks(webView)
    }

    override fun onSubscriptionResult(subscriptionResult: SubscriptionResult, userAccountName: String?) {
        // Results that are not active leave the dialog open, so the reader can try another offer.
        if (subscriptionResult.isActive()) dismissAllowingStateLoss()
    }

    companion object {
        /**
         * MySubscriptionManager.show looks up this tag and shows no second dialog while one
         * exists.
         */
        const val TAG = "SubscriptionDialogFragment"
        private const val ARG_ANCHOR = "anchor"

        @JvmStatic
        fun newInstance(anchor: Rect? = null) = SubscriptionDialogFragment().apply {
            // Arguments exist only with an anchor; onStart reads the anchor from them.
            if (anchor != null) arguments = Bundle().apply { putParcelable(ARG_ANCHOR, anchor) }
        }

        /** The page's content keeps clear of the system bars that the dialog's window covers. */
        @JvmStatic
        fun onApplyInsets(target: InsetsTarget, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding starts from the target's stored values, not the current ones, so
            // repeated insets do not add up: a base top of 16 with a 24 px status bar gives 40
            // every time. The insets are returned whole, so child views get them too.
            view.setPadding(target.left + bars.left, target.top + bars.top, target.right + bars.right, target.bottom + bars.bottom)
            return insets
        }

        @JvmStatic
        fun onCloseClick(fragment: SubscriptionDialogFragment, view: View) {
            // A plain dismiss, which applies to a tap while the dialog is on screen.
            fragment.dismiss()
        }

        @JvmStatic
        fun onSettingsClick(fragment: SubscriptionDialogFragment, view: View) {
            fragment.onLoginClicked()
        }
    }
}
