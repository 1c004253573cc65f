/*
 * Declares the messages exchanged with the home feed view model: actions the view sends in,
 * one-off effects it gets back, and the states it renders.
 */
package com.evsanor.pressreader.android.flow.homefeed

import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.events.ServiceAdded

class HomeFeedContract {

    sealed interface Action : ViewAction {
        /**
         * Answered by an OnLastTokenProvided effect once the token loads; nothing is emitted if
         * loading fails.
         */
        object OnLastTokenRequire : Action
        data class OnTrackAnalyticsEvent(
            val card: AnalyticsTracker.BannerType,
            val action: AnalyticsTracker.BannerAction,
            val context: AnalyticsTracker.BannerContext
        ) : Action
    }

    sealed interface Effect : ViewEffect {
        data class OnLastTokenProvided(val lastToken: String) : Effect
        object OnHideOnBoardingBanner : Effect
    }

    sealed interface State : ViewState {
        data class ServiceProvidedState(val service: ServiceAdded) : State
        /**
         * Initial state, before any primary service has been added.
         */
        object Idle : State
    }
}
