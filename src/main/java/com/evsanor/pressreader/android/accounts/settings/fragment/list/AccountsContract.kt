/*
 * Defines the accounts list screen's contract as three nested marker interfaces: actions it
 * accepts, the states it can be in, and the one-off effects it can emit. Variants with data are
 * data classes, so they compare by value. Variants without data are singleton objects.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.list

import android.content.Intent
import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.core.Service

class AccountsContract {

    interface Action : ViewAction {
        /**
         * Service is nullable here, while the matching effect below requires a non-null Service.
         */
        data class OnServiceSelected(val service: Service?) : Action
        /**
         * Passes the activity result through unchanged, so whatever handles it can match on the
         * request code.
         */
        data class OnActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : Action
        object ConfirmDeauthorize : Action
        object Deauthorize : Action
        object DeleteAccount : Action
        object DeleteAccountConfirm : Action
        object DeleteAccountCancel : Action
        object ClearService : Action
    }

    interface State : ViewState {
        /**
         * InitialState is the only State variant declared.
         */
        object InitialState : State
    }

    interface Effect : ViewEffect {

        data class OnServiceSelected(val service: Service) : Effect
        /**
         * serviceName may be null, so consumers must handle a missing name.
         */
        data class OnDeauthorize(val isDeviceAccount: Boolean, val serviceName: String?) : Effect
        data class OnDetailsOpen(val serviceId: Long) : Effect
        object Reload : Effect
        object OpenLocalStore : Effect
        object OnAccountDelete : Effect
        data class ReloadMenu(val resetSelected: Boolean) : Effect
        data class LoadingEffect(val isLoading: Boolean) : Effect
    }
}
