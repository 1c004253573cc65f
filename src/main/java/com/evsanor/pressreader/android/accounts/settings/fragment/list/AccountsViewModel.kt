/*
 * Turns account-settings actions into effects and runs the deauthorize and delete-account flows
 * for one selected service. Construction subscribes to primary-service additions and reachability
 * changes, then logs an analytics event. The selected service is state shared by all flows:
 * selection or a primary ServiceAdded event sets it, and ClearService or losing all authorization
 * clears it. Delete and deauthorize each emit a prompt effect first; their Confirm actions act on
 * whatever service is selected then. Rx subscriptions go into one CompositeDisposable that is
 * disposed in onCleared.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.list

import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountsViewModel @Inject constructor(
    private val serviceReachability: ServiceReachability,
    private val trialEligibilityService: TrialEligibilityService,
    private val analyticsTracker: AnalyticsService,
    private val deviceAuthorizationManager: DeviceAuthorizationManager,
    private val socialSignInManager: ClientConfigRepository
) : BaseViewModel<AccountsContract.Action, AccountsContract.State, AccountsContract.Effect>() {


    /**
     * Also collects the nested eligibility subscriptions added on each reachability emission.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Read once at construction and nullable, so it is only used through a null-checked call.
     */
    private val trialPresenter = ServiceLocator.getInstance().trialBannerPresenter
    private val hotzoneController by lazy { ServiceLocator.getInstance().hotzoneController }
    private val serviceManager by lazy { ServiceLocator.getInstance().serviceManager }

    /**
     * When null, the deauthorize flow does nothing and deleteAccount receives null.
     */
    var selectedService: Service? = null
        private set

    init {
        listenForServiceUpdates()
        initServiceReachability()
        analyticsTracker.PR_Accounts()
    }

    override fun createInitialState(): AccountsContract.State {
        return AccountsContract.State.InitialState
    }

    override fun handleAction(event: AccountsContract.Action) {
        when (event) {
            is AccountsContract.Action.OnServiceSelected -> onServiceSelected(event.service)
            // After this, a later Confirm action has no service to act on.
            AccountsContract.Action.ClearService -> selectedService = null
            AccountsContract.Action.DeleteAccount -> deleteAccountRequire()
            AccountsContract.Action.DeleteAccountConfirm -> deleteAccountConfirm()
            AccountsContract.Action.DeleteAccountCancel -> analyticsTracker.PR_Account_Delete(false)
            AccountsContract.Action.Deauthorize -> deautorizeRequire()
            AccountsContract.Action.ConfirmDeauthorize -> deauthorizeAccountConfirm()
            is AccountsContract.Action.OnActivityResult -> handleActivityResult(event)
        }
    }

    /**
     * Runs on the IO dispatcher. Any exception is logged and dropped, which skips
     * onPostDeauthorized. The finally block still turns loading off.
     */
    private fun deauthorizeAccountConfirm() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                setEffect(AccountsContract.Effect.LoadingEffect(true))

                selectedService?.apply {
                    // The second argument is true exactly when the service is not primary.
                    deviceAuthorizationManager.deauthorize(this, !isPrimary)
                    // If no primary service remains after deauthorizing, authorize() is called.
                    if (serviceManager.primaryService == null) deviceAuthorizationManager.authorize()
                    onPostDeauthorized()
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                setEffect(AccountsContract.Effect.LoadingEffect(false))
            }
        }
    }

    /**
     * Emits the confirmation prompt only when a service is selected; otherwise the action is
     * ignored.
     */
    private fun deautorizeRequire() {
        selectedService?.apply {
            setEffect(AccountsContract.Effect.OnDeauthorize(isDeviceAccount, this.displayName))
        }
    }

    /**
     * Runs the server delete, then local deauthorization after it completes. Loading turns on at
     * subscribe and off on success, error or disposal. Errors are only logged, so
     * onPostDeauthorized runs only on success.
     */
    private fun deleteAccountConfirm() {
        subscriptions += AccountManagmentService.deleteAccount(selectedService)
            .andThen(processAuthorizationService())
            .doOnSubscribe {
                setEffect(AccountsContract.Effect.LoadingEffect(true))
            }
            .doFinally {
                setEffect(AccountsContract.Effect.LoadingEffect(false))
            }.subscribe({
                onPostDeauthorized()
            }, { Timber.e(it) })
    }

    /**
     * Like the deauthorize prompt, this shows only with a selection.
     */
    private fun deleteAccountRequire() {
        selectedService?.let {
            setEffect(AccountsContract.Effect.OnAccountDelete)
        }
    }

    /**
     * Passes every result to both handlers, whatever the request code.
     */
    private fun handleActivityResult(event: AccountsContract.Action.OnActivityResult) {
        hotzoneController.onActivityResult(event.resultCode)
        socialSignInManager.processSocialSignInResult(event.requestCode, event.resultCode, event.data)
    }

    private fun initServiceReachability() {
        // Each reachability emission reloads the menu. When the trial banner should show, the
        // reload waits for the eligibility query, and it fires on success or error because the
        // two-argument consumer receives both.
        subscriptions += serviceReachability.listenWithConsumer {
            if (trialPresenter?.needShowBanner() == true) {
                subscriptions += trialEligibilityService
                    .eligible()
                    .subscribe { _, _ ->
                        setEffect(AccountsContract.Effect.ReloadMenu(false))
                    }
            } else
                setEffect(AccountsContract.Effect.ReloadMenu(false))
        }

        // Called after listening starts, so the forced emission triggers the first menu load.
        serviceReachability.force()
    }

    /**
     * Non-primary additions are filtered out; a new primary service becomes the selection and the
     * list reloads.
     */
    private fun listenForServiceUpdates() {
        subscriptions += RxBus.getDefault()
            .observerFor(ServiceAdded::class.java)
            .filter { it.service.isPrimary }
            .subscribe {
                selectedService = it.service
                setEffect(AccountsContract.Effect.Reload)
            }
    }

    /**
     * With no authorized account left, the selection is dropped and the local store opens;
     * otherwise the list reloads.
     */
    private fun onPostDeauthorized() {
        if (!serviceManager.isAuthorized()) {
            selectedService = null
            setEffect(AccountsContract.Effect.OpenLocalStore)
        } else {
            setEffect(AccountsContract.Effect.Reload)
        }
    }

    /**
     * A null service, or one whose id the manager no longer knows, causes a reload instead of
     * opening details.
     */
    private fun onServiceSelected(service: Service?) {
        if (service != null && serviceManager.getById(service.id) != null) {
            selectedService = service
            setEffect(AccountsContract.Effect.OnDetailsOpen(service.id))
        } else {
            setEffect(AccountsContract.Effect.Reload)
        }
    }

    /**
     * fromAction defers the work until subscription, so in the delete chain it runs only after the
     * server delete completes. It also records the confirmed delete for analytics.
     */
    private fun processAuthorizationService(): Completable =
        Completable.fromAction {
            analyticsTracker.PR_Account_Delete(true)
            selectedService?.let {
                deviceAuthorizationManager.deauthorize(it, !it.isPrimary)
                if (serviceManager.primaryService == null) deviceAuthorizationManager.authorize()
            }
        }

    /**
     * A null or unknown id does nothing. A found service is emitted as an effect but is not stored
     * in selectedService.
     */
    fun init(serviceId: Long?) {
        if (serviceId != null) {
            val service = serviceManager.getById(serviceId)
            if (service != null)
                setEffect(AccountsContract.Effect.OnServiceSelected(service))

        }
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }
}
