/*
 * Handles the accounts menu's actions and turns service, subscription and reachability data into
 * an account list for the screen. LoadAccounts picks a selected service and decides whether to
 * show the trial banner. It configures the shared AccountPmMapper and maps every service into
 * ServicesLoaded state, then emits the selection effect. The trial and sign-in actions only log
 * analytics or emit effects. singlePanel must be set before loading, because it controls whether
 * any service is selected.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu

import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.accounts.mapper.account.AccountPmMapper
import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository

import javax.inject.Inject

class AccountsMenuViewModel @Inject constructor(private val accountPmMapper: AccountPmMapper,
                                                private val userSettings: UserSettings,
                                                private val serviceManager: ServiceManager,
                                                private val subscriptionRepository: SubscriptionRepository,
                                                private val serviceReachability: ServiceReachability,
                                                private val analyticsTracker: AnalyticsService) :
    BaseViewModel<AccountsMenuContract.Action, AccountsMenuContract.State, AccountsMenuContract.Effect>() {

    /**
     * When true, getAccounts selects no service and emits no OnSelectedServiceUpdate effect.
     */
    var singlePanel: Boolean = false

    override fun createInitialState(): AccountsMenuContract.State {
        return AccountsMenuContract.State.InitialState
    }

    override fun handleAction(event: AccountsMenuContract.Action) {
        when (event) {
            is AccountsMenuContract.Action.LoadAccounts -> {
                getAccounts(event.resetSelected, event.service)
            }
            AccountsMenuContract.Action.OnTrialClicked -> {
                onTrialClicked()
            }
            AccountsMenuContract.Action.OnSignInRequire -> {
                val service = serviceManager.primaryService
                // A missing primary service counts as not registered.
                val isIaRegistered = service != null && service.isRegisteredUser

                setEffect(
                    AccountsMenuContract.Effect.OnAuthRequired(
                        iaUserRegistered = isIaRegistered
                    )
                )
            }
        }
    }

    /**
     * Requires a network connection and PressReader reachable, and offline mode must not be
     * available.
     */
    private fun canAddAccount(): Boolean = NetworkConnectionManager.isNetworkAvailable() &&
            serviceReachability.pressReaderOnline() &&
            !serviceReachability.isOfflineAvailable()

    private fun getAccounts(resetSelected: Boolean, service: Service?) {
        // The service list must not be empty here, since first() throws otherwise. For example,
        // with services [A, B], resetSelected false and service B, the selection is B; with
        // resetSelected true it is A.
        val selectedService = if (!singlePanel) {
            serviceManager.services.first().let {
                if (resetSelected || service == null) it else service
            }
        } else {
            null
        }

        val isNeedShowBanner = needShowBanner()

        // The Presented event is logged on every load that shows the banner, so repeated loads log
        // it again.
        if (isNeedShowBanner)
            analyticsTracker.PR_Banner(
                AnalyticsTracker.BannerType.PremiumTrial,
                AnalyticsTracker.BannerAction.Presented,
                AnalyticsTracker.BannerContext.Accounts
            )

        // The mapper keeps its settings as mutable properties, so they must all be assigned before
        // map runs or the previous load's values would be used.
        accountPmMapper.apply {
            canAddAccount = canAddAccount()
            needShowBanner = isNeedShowBanner
            this.selectedService = selectedService
            isUserAuthorized = serviceManager.isAuthorized()
        }.map(serviceManager.services).let {
            setState(AccountsMenuContract.State.ServicesLoaded(it))
            // The effect is emitted after the new state so the list already contains the selected
            // service.
            selectedService?.let {
                setEffect(AccountsMenuContract.Effect.OnSelectedServiceUpdate(it))
            }
        }
    }

    private fun needShowBanner(): Boolean {
        // The banner appears only if a trial is available, the primary service's subscription is
        // not unlimited, the primary service is trial-eligible and there are no offline services.
        // A missing primary service, subscription or eligibility yields false.
        return if (userSettings.isTrialAvailable()) {
            val isUnlimited = serviceManager.primaryService?.let { primaryService ->
                subscriptionRepository.subscription(primaryService)?.data()?.isUnlimited
            } ?: false

            !isUnlimited && (serviceManager.primaryService?.trialEligibility?.let {
                it.eligible && serviceManager.offlineServices.isEmpty()
            } ?: false)
        } else {
            false
        }
    }

    private fun onTrialClicked() {
        analyticsTracker.PR_Banner(
            AnalyticsTracker.BannerType.PremiumTrial,
            AnalyticsTracker.BannerAction.Proceed,
            AnalyticsTracker.BannerContext.Accounts
        )
        // The view handles the actual payment flow after receiving this effect.
        setEffect(AccountsMenuContract.Effect.OpenPaymentFlow)
    }
}
