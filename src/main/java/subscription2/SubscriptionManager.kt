/*
 * Tracks whether the user is subscribed by combining the paywall view model's subscription state
 * with the auth manager's flag, and publishes that flag through subscriptionState whenever the
 * paywall state changes. As an auth listener it runs an access check when auth becomes ready or
 * the user logs in, and it passes the login state to the paywall on logout. Purchases go through
 * the paywall. Check and buy results go to sets of SubscriptionBuyListener through subscribers
 * that dispose after their first result or error.
 */
package subscription2

import app.core.PaywallViewModel
import app.log.DebugLog
import app.log.LogUtils
import auth.AuthListener
import auth.AuthManager
import billing.subscription.SubscriptionAccessChecker
import ch.welvalia.internal.analytics.base.AnalyticsHub
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import dagger.Lazy
import javax.inject.Inject
import livedata.DistinctLiveData
import paywall3.PaywallTracker
import subscription.SubscriptionRequest
import subscription.SubscriptionResult
import subscription.SubscriptionStatus
import subscription.isActive
import usecase.UseCaseSubscriber

class SubscriptionManager @Inject constructor(
    private val accessVerifier: Lazy<SubscriptionAccessChecker>,
    private val paywall: Lazy<PaywallViewModel>,
    val auth: Lazy<AuthManager>,
    private val analytics: AnalyticsHub
) : AuthListener {
    // Created before observing the paywall, whose observer may fire right away
    val subscriptionState = DistinctLiveData<Boolean>()

    init {
        DebugLog.log(this, "SubscriptionManager.init")

        // observeForever has no lifecycle owner, so this observer stays registered as long as the
        // paywall state LiveData lives.
        paywall.get().getStateLiveData().observeForever(::onPaywallChanged)
        auth.get().listeners.add(this)
        // Reports the user to analytics at once with the current state, before any paywall update
        // arrives.
        analytics.identifyUser(auth.get().userState, userId)
    }

    private fun onPaywallChanged(stringObjectMap: Map<String, Any?>?) {
        // postValue delivers on the main thread later, so observers see the new flag after this
        // call returns.
        subscriptionState.postValue(isSubscribed)
        val userState = auth.get().userState
        // The !! throws if the paywall emits a null map.
        userState.updatePaywallState(stringObjectMap!!)
        analytics.identifyUser(auth.get().userState, userId)
    }

    private val subscriptionCheckListeners: MutableSet<SubscriptionBuyListener> = mutableSetOf()
    val subscriptionBuyListeners: MutableSet<SubscriptionBuyListener> = mutableSetOf()

    interface SubscriptionBuyListener {
        fun onSubscriptionResult(subscriptionResult: SubscriptionResult, userAccountName: String?)
    }

    private fun checkSubscription(subscriptionBuyListener: SubscriptionBuyListener) {
        DebugLog.log(this, "SubscriptionManager.checkSubscription")
        // The listener stays in the set, so each later check also notifies every listener added
        // earlier; the set holds each listener once.
        subscriptionCheckListeners.add(subscriptionBuyListener)
        accessVerifier.get().hasAccess().subscribe(CheckSubscriber(subscriptionCheckListeners))
    }

    override fun onAuthReady() {
        // The cast requires the auth manager to implement SubscriptionBuyListener; otherwise it
        // throws ClassCastException.
        checkSubscription(auth.get() as SubscriptionBuyListener)
    }

    override fun onLoggedIn() {
        DebugLog.log(this, "SubscriptionManager.onLoggedIn: user=${auth.get().userState}")
        checkSubscription(auth.get() as SubscriptionBuyListener)
    }

    fun buySubscription(
        subscriptionRequest: SubscriptionRequest,
        paywallTracker: PaywallTracker,
        subscriptionBuyListener: SubscriptionBuyListener
    ) {
        subscriptionBuyListeners.add(subscriptionBuyListener)
        // union builds a new set at call time, so listeners added afterwards miss this purchase,
        // while check listeners are notified too.
        paywall.get().paywall.subscribe(
            subscriptionRequest,
            BuySubscriber(
                paywallTracker = paywallTracker,
                subscriptionListeners = subscriptionCheckListeners.union(subscriptionBuyListeners)
            )
        )
    }

    private inner class CheckSubscriber(private val subscriptionListeners: Set<SubscriptionBuyListener>) :
        UseCaseSubscriber<List<SubscriptionResult>>() {
        override fun onError(e: Throwable) {
            LogUtils.logErrorWithFlowAndThrowable(this, "paywall", "Cannot buy subscription", e)
            // Each listener gets an ERROR result with a null account name.
            subscriptionListeners.forEach { it.onSubscriptionResult(SubscriptionResult(SubscriptionStatus.ERROR), null) }
            dispose()
        }

        override fun onNext(subscriptionResultList: List<SubscriptionResult>) {
            DebugLog.log(this, "SubscriptionCheckSubscriber.onNext: subscriptionResultList=$subscriptionResultList")
            // Every result goes to every listener, e.g. two results and three listeners make six
            // callbacks, all with the current userId.
            subscriptionResultList.forEach { result ->
                subscriptionListeners.forEach {
                    it.onSubscriptionResult(
                        result,
                        userId
                    )
                }
            }
            dispose()
        }
    }

    private inner class BuySubscriber(
        private val paywallTracker: PaywallTracker? = null,
        private val subscriptionListeners: Set<SubscriptionBuyListener>
    ) : UseCaseSubscriber<SubscriptionResult>() {
        override fun onError(e: Throwable) {
            LogUtils.logErrorWithFlowAndThrowable(this, "paywall", "Cannot buy subscription", e)
            paywallTracker?.trackError(e)
            subscriptionListeners.forEach { it.onSubscriptionResult(SubscriptionResult(SubscriptionStatus.ERROR), null) }
            dispose()
        }

        override fun onNext(subscriptionResult: SubscriptionResult) {
            DebugLog.log(this, "SubscriptionManagerSubscriber.onNext: subscriptionResult=$subscriptionResult")
            // Only active results are reported to the tracker as a purchase; inactive ones still
            // reach the listeners.
            paywallTracker?.takeIf { subscriptionResult.isActive() }?.run { trackSubscription(subscriptionResult) }
            subscriptionListeners.forEach { it.onSubscriptionResult(subscriptionResult, userId) }
            dispose()
        }
    }

    override fun onLoggedOut() {
        paywall.get().updateSubscriptionStatus(auth.get().isLoggedIn)
    }

    val userId: String?
        get() = when {
            paywall.get().getSubscriptionState().userEmail.isNotNullNorEmpty() -> paywall.get().getSubscriptionState().userEmail
            else -> auth.get().userName
        }

    /**
     * Values are booleans turned into strings such as "true". The web flag comes only from auth,
     * while is_subscribed accepts either source.
     */
    internal fun getAnalyticsProperties(): List<Pair<String, String>> = mutableListOf<Pair<String, String>>().apply {
        add("is_subscribed" to isSubscribed.toString())
        add("is_web_subscriber" to auth.get().isSubscribed.toString())
        add("is_in_app_subscriber" to isInAppSubscriber.toString())
    }

    internal val userSubscriptionPair: Pair<String, String?>
        get() = "user_subscription" to userId

    val isSubscribed: Boolean
        get() = paywall.get().getSubscriptionState().isActive || auth.get().isSubscribed

    val isInAppSubscriber: Boolean
        get() = paywall.get().getSubscriptionState().isActive && paywall.get().getSubscriptionState().isInApp

    fun refreshSubscription() {
        // Runs only when the user is logged out and no auth is in progress, so the paywall always
        // receives false here.
        if (!auth.get().isLoggedIn && !auth.get().isAuthInProgress) {
            paywall.get().updateSubscriptionStatus(auth.get().isLoggedIn)
        }
    }

}
