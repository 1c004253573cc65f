/*
 * Drives the home feed screen from two sources: event-bus subscriptions started on construction,
 * and actions from the view. Onboarding-finished events and primary service-added events become an
 * effect and a state on the main thread. Actions either load the last token or log a banner
 * analytics event. All subscriptions share one CompositeDisposable that is cleared when the model
 * is cleared.
 */
package com.evsanor.pressreader.android.flow.homefeed

import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.events.OnboardingFinishedEvent
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.net.HomeFeedService
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedContract.Action
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedContract.Effect
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedContract.State
import com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.HomeFeedViewNavigationMenuController
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.plusAssign

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers

class HomeFeedViewModel @Inject constructor(
    private val appConfiguration: AppConfiguration,
    private val userSettings: UserSettings,
    private val analyticsService: AnalyticsService
) : BaseViewModel<Action, State, Effect>() {

    /**
     * Holds both bus subscriptions and each token request, so onCleared stops them together.
     */
    private val subscription = CompositeDisposable()

    init {
        subscription += RxBus.getDefault().observerFor(OnboardingFinishedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setEffect(Effect.OnHideOnBoardingBanner)
            }

        // only the primary service changes the state
        subscription += RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .filter { it.service.isPrimary }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setState(State.ServiceProvidedState(it))
            }

    }

    override fun createInitialState(): State {
        return State.Idle
    }

    override fun handleAction(event: Action) {
        when (event) {
            Action.OnLastTokenRequire -> loadLastToken()
            is Action.OnTrackAnalyticsEvent -> with(event) {
                // Forwards the three banner fields unchanged to the analytics service.
                analyticsService.PR_Banner(card, action, context)
            }
        }
    }

    private fun loadLastToken() {
        // There is no observeOn here, so the effect is set on whatever thread getLastToken emits
        // on. Each call adds another subscription until the model is cleared.
        subscription += HomeFeedService.getLastToken().subscribe(
            Consumer {
                setEffect(Effect.OnLastTokenProvided(it))
            },
            { Timber.e(it) })
    }

    val isInterestEditEnabled: Boolean
        get() = HomeFeedViewNavigationMenuController.instance.isEditInterestsSupported

    val isSmartEdition: Boolean
        get() = appConfiguration.appMode.isSmartEdition

    fun needShowBanner(screenName: String): Boolean {
        return userSettings.needShowOnboardingFinishedBanner(screenName)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every subscription added so far.
        subscription.clear()
    }

}
