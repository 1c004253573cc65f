/*
 * Groups the states, actions and effects for authorization, covering password recovery and social
 * sign-in provider handling. Each group is an interface extending the base ViewState, ViewAction
 * or ViewEffect type, with its cases nested as objects or data classes.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments

import android.content.Intent
import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider

class AuthorizationContract {

    /**
     * Recovery moves from Idle to in progress, then ends in success carrying the user name or
     * error carrying the throwable.
     */
    interface State : ViewState {
        object Idle: State
        object RecoveryInProgressState : State
        data class RecoveryStateSuccess(val userName: String) : State
        data class RecoveryStateError(val error: Throwable): State

        /**
         * The provider is nullable, so this state can also report that no provider is set.
         */
        data class SocialProviderState(val provider: SocialSingInProvider?): State
    }

    interface Action : ViewAction {
        object OnGetOpenProvider : Action
        object SendServiceEvent: Action
        data class OnServiceChangeRequired(val provider: SocialSingInProvider): Action


        data class RecoveryAction(val userName: String) : Action

        object BindNewSocialOptions: Action

        object SocialNetworkPermissionResult: Action
        /**
         * Passes the raw activity result fields through unchanged; the data intent may be null.
         */
        data class SocialNetworkActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?): Action
    }

    interface Effect : ViewEffect {
        /**
         * The provider defaults to null, so this effect can be sent without naming one.
         */
        data class OnServiceChanged(
            val provider: SocialSingInProvider? = null
        ) :
            Effect

        data class SocialOptionProvided(val map: Map<String, SocialSingInProvider>): Effect
        object DisableAccountAdd: Effect
    }
}
