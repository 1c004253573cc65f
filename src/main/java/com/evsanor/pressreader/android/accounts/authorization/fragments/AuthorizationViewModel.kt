/*
 * Turns the sign-in dialog's actions into a state for password recovery and one-off effects for
 * the social options, through BaseViewModel's setState and setEffect, which feed the flows the
 * fragment collects. Social sign-in itself is not run here: the chosen provider goes back out as
 * an effect, and activity and permission results are passed to the client configuration
 * repository. The recovery request is the only asynchronous work, and its subscription is held in
 * this view model's own disposables until onCleared.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments

import android.content.Intent
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.Action
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.Effect
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationContract.State
import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The sign-in screen's state: password recovery and the social sign-in options of the client
 * configuration.
 */
class AuthorizationViewModel @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val appConfiguration: AppConfiguration,
    private val generalInfo: GeneralInfo,
    private val serviceManager: ServiceManager,
    private val deviceAuthorizationManager: DeviceAuthorizationManager,
    private val clientConfigRepository: ClientConfigRepository
) : BaseViewModel<Action, State, Effect>() {

    /**
     * Outlives the fragment's view, so a recovery request still running finishes and its state is
     * there for a rebuilt view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Idle shows neither the spinner nor an answer line.
     */
    override fun createInitialState(): State = State.Idle

    override fun handleAction(event: Action) {
        when (event) {
            is Action.RecoveryAction -> recoverPassword(event.userName)
            // The state carries the primary provider, or null when none is marked primary.
            Action.OnGetOpenProvider -> setState(State.SocialProviderState(openProvider()))
            Action.BindNewSocialOptions -> {
                // Sent as an effect, not state, so each bind redraws the buttons; sent before the
                // lock, so the lock's hiding of the container comes last.
                setEffect(Effect.SocialOptionProvided(clientConfigRepository.getSignInOptions()))
                // An SDK that allows no added account takes no sign-in beside a registered one.
                if (!appConfiguration.sdkSettings.allowAddAccount && serviceManager.isAuthorized()) {
                    setEffect(Effect.DisableAccountAdd)
                }
            }
            is Action.OnServiceChangeRequired -> setEffect(Effect.OnServiceChanged(event.provider))
            // Permission results go straight to the repository, with no state or effect.
            Action.SocialNetworkPermissionResult -> clientConfigRepository.processPermissionResult()
            is Action.SocialNetworkActivityResult -> socialResult(event.requestCode, event.resultCode, event.data)
            // Accepted and ignored.
            Action.SendServiceEvent -> Unit
        }
    }

    /**
     * The first primary entry in the map's order, or null if there is none.
     */
    private fun openProvider() = clientConfigRepository.getSignInOptions().values.firstOrNull { it.isPrimary }

    private fun socialResult(requestCode: Int, resultCode: Int, data: Intent?) {
        clientConfigRepository.processSocialSignInResult(requestCode, resultCode, data)
    }

    private fun recoverPassword(userName: String) {
        // Set before subscribing, so the button is disabled at once and a second tap cannot start
        // another request.
        setState(State.RecoveryInProgressState)
        disposables.add(
            AccountManagmentService.recoverPassword(userName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { setState(State.RecoveryStateSuccess(userName)) },
                    { setState(State.RecoveryStateError(it)) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, not clear, because the view model takes no more work; a pending recovery is
        // cancelled and never sets a state.
        disposables.dispose()
    }
}
