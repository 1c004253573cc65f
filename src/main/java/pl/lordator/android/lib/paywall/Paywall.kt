/*
 * Exposes subscription state held by StateInfo and owns a PaywallComposer built from the two use
 * cases. Constructing it registers the instance with the process lifecycle and replaces the global
 * Rx error handler, so each time the app comes to the foreground it triggers a configuration
 * refresh, while updateSubscriptionStatus asks for a state refresh on demand.
 */
package pl.lordator.android.lib.paywall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.u_2
import composer.PaywallComposer
import logging.Logger
import model.SubscriptionState
import rx.RxPlugins
import state.StateInfo
import usecase.ComposerUseCase
import usecase.SubscriptionUseCase

class Paywall(
    private val stateInfo: StateInfo,
    subscriptionUseCase: SubscriptionUseCase,
    composerUseCase: ComposerUseCase
) : LifecycleObserver {
    val subscriptionMap: Map<String, SubscriptionState>
        get() = stateInfo.subscriptionMap
    val subscriptionMapLiveData: u_2<Map<String, SubscriptionState>>
        get() = stateInfo.subscriptionMapLiveData
    val currentState: SubscriptionState
        get() = stateInfo.currentState
    val composer: PaywallComposer

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // This handler is global, so each new Paywall replaces whatever handler was set before,
        // and Rx errors that reach it are only logged.
        RxPlugins.setErrorHandler { e -> Logger.error("Error from rx java", e) }
        composer = PaywallComposer(subscriptionUseCase, composerUseCase)
    }

    fun updateSubscriptionStatus() {
        Logger.debug("updateSubscriptionStatus update state")
        stateInfo.updateState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Logger.debug("App move to foreground start update configuration")
        stateInfo.updateConfiguration()
    }
}
