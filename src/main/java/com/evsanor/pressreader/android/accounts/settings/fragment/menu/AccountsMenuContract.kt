/*
 * Declares the messages passed between the accounts menu screen and its view model. Actions go
 * into the view model. State holds the mapped list of account items. Effects are one-shot signals
 * for auth, service selection or payment.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu

import com.evsanor.pressreader.android.accounts.model.account.AccountItemMarker
import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.core.Service

class AccountsMenuContract {
    sealed interface State : ViewState {
        object InitialState : State
        data class ServicesLoaded(val services: List<AccountItemMarker>) : State
    }

    sealed interface Action : ViewAction {
        /**
         * When resetSelected is true or service is null, the view model selects the first known
         * service instead of the one passed.
         */
        data class LoadAccounts(val resetSelected: Boolean, val service: Service? = null) :
            Action

        object OnTrialClicked : Action
        object OnSignInRequire : Action
    }

    sealed interface Effect : ViewEffect {
        data class OnSelectedServiceUpdate(val service: Service) : Effect
        /**
         * True only when a primary service exists and reports a registered user.
         */
        data class OnAuthRequired(val iaUserRegistered: Boolean) : Effect
        object OpenPaymentFlow : Effect
    }
}
