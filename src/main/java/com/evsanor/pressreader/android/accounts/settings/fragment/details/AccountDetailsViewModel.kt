/*
 * Backs an account details screen for one service. init looks the service up by id, works out
 * visibility flags from the app configuration and the service, and starts loading account data.
 * Actions arrive through handleAction and either emit one-shot effects for the screen or start Rx
 * or coroutine work. That work writes its results into state by copying viewState.value. All Rx
 * work is kept in one CompositeDisposable that is disposed in onCleared. Most actions depend on
 * currentService, so init must run first; before it, those actions do nothing or pass a null
 * service on.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.accounts.interaction.GetAuthUrlUseCase
import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.events.AccountSettingChanged
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.BehaviourProfilesService
import com.evsanor.pressreader.android.core.net.BundleService
import com.evsanor.pressreader.android.core.net.ExternalSystemsService
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.purchase.UserBundleProduct
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.socialSignIn.LinkedSocialProfile
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Five collaborators are injected; serviceReachability and serviceManager are read from
 * ServiceLocator when the instance is built instead.
 */
class AccountDetailsViewModel @Inject constructor(private val deviceAuthorizationManager: DeviceAuthorizationManager,
    private val appConfiguration: AppConfiguration,
                                                  private val analyticsTracker: AnalyticsService,
                                                  private val getAuthUrlUseCase: GetAuthUrlUseCase,
                                                  private val clientConfigRepository: ClientConfigRepository) :
    BaseViewModel<AccountDetailsContract.Action, AccountDetailsContract.State, AccountDetailsContract.Effect>() {

    private val serviceReachability: ServiceReachability = ServiceLocator.getInstance().serviceReachability
    private val serviceManager: ServiceManager = ServiceLocator.getInstance().serviceManager
    /**
     * Set only by init. It stays null before init runs, or when serviceManager finds nothing for
     * the id.
     */
    private var currentService: Service? = null
    /**
     * Collects every Rx subscription started here so onCleared can cancel them all at once.
     * Results that arrive after disposal are dropped.
     */
    private val subscription = CompositeDisposable()

    override fun createInitialState() = AccountDetailsContract.State()

    /**
     * Each action either maps straight to an effect or starts work whose results update state
     * later.
     */
    override fun handleAction(event: AccountDetailsContract.Action) {
        when (event) {
            is AccountDetailsContract.Action.OpenAutoDeliveryAction -> currentService?.let { service -> setEffect(AccountDetailsContract.Effect.OpenAutoDeliveryEffect(service.id)) }
            AccountDetailsContract.Action.OpenDeviceManagementAction -> currentService?.let {
                setEffect(AccountDetailsContract.Effect.OpenDeviceManagementEffect)
            }
            // Flips isOptOut on the shared service object itself, forces a reachability re-check,
            // then mirrors the new value into state. For example, isOptOut false becomes true and
            // state gets isServiceOptOut = true.
            AccountDetailsContract.Action.ToggleOfflineModeAction -> currentService?.let {
                val isOffline = !it.isOptOut
                it.isOptOut = isOffline
                serviceReachability.force()
                setState(viewState.value.copy(isServiceOptOut = isOffline))
            }
            is AccountDetailsContract.Action.ManageSubscriptionAction -> handleSubscription(event.profileId)
            AccountDetailsContract.Action.DeauthorizeAction -> deauthorize()
            is AccountDetailsContract.Action.SocialProfileClickedAction -> handleSocialProfileClicked(event.provider,
                event.linkedSocialProfile)
            AccountDetailsContract.Action.RequestAccountInfoAction -> requestAccountInfo()
            is AccountDetailsContract.Action.UnlinkAccountAction -> unlinkAccountById(event.profileId)
            is AccountDetailsContract.Action.CancelUserBundleAction -> cancelUserBundle(event.bundleId)
            is AccountDetailsContract.Action.ToggleNewsDigestAction -> {
                // The save call always sends both flags, so the promotional flag is taken from the
                // last loaded userInfo, or false if none is loaded. Enabling the digest while
                // promotions are stored as true sends digest true and promotion true.
                val isChecked = viewState.value.userInfo?.isEnablePromotional ?: false
                updateUserNotification(event.isEnabled, isChecked)
            }
            is AccountDetailsContract.Action.TogglePromotionAction -> {
                // Mirror of the case above: the stored news digest flag is sent unchanged
                // alongside the new promotion value.
                val isChecked = viewState.value.userInfo?.isEnableNewsDigest ?: false
                updateUserNotification(isChecked, event.isEnabled)
            }
            AccountDetailsContract.Action.UpdateAvatarAction -> setUserAvatar()
            AccountDetailsContract.Action.DeauthorizeCallbackAction -> setEffect(AccountDetailsContract.Effect.DeauthorizeCallbackEffect)
            AccountDetailsContract.Action.DeleteAccountAction -> setEffect(AccountDetailsContract.Effect.DeleteAccountEffect)
            AccountDetailsContract.Action.ShowAvatarPickerAction -> setEffect(AccountDetailsContract.Effect.ShowAvatarPickerEffect)
            AccountDetailsContract.Action.TakePhotoAction -> setEffect(AccountDetailsContract.Effect.TakePhotoEffect)
        }
    }

    /**
     * Network state is read once, before the service checks. All three conditions must hold: not a
     * device account, network up, and service valid.
     */
    private fun canRequestUserInfo(): Boolean {
        val isNetworkAvailable = NetworkConnectionManager.isNetworkAvailable();
        return currentService != null && currentService!!.run {
            !isDeviceAccount && isNetworkAvailable && isValid
        }
    }

    /**
     * Loading is shown on subscribe. On success it is hidden and all account info is reloaded, so
     * the bundle list reflects the cancellation.
     */
    private fun cancelUserBundle(bundleId: Int) {
        subscription += BundleService.cancelBundle(currentService, bundleId)
            .doOnSubscribe { setEffect(AccountDetailsContract.Effect.LoadingEffect(true)) }
            .subscribe({
                setEffect(AccountDetailsContract.Effect.LoadingEffect(false))
                requestAccountInfo()
            }, {
                Timber.e(it)
                setEffect(AccountDetailsContract.Effect.ErrorEffect(it.message))
            })
    }

    /**
     * Runs on the IO dispatcher. It deauthorizes the service and then authorizes again with the
     * same server URL and name. RequireReload is emitted even when there is no service.
     */
    private fun deauthorize() {
        viewModelScope.launch(Dispatchers.IO) {
            setEffect(AccountDetailsContract.Effect.LoadingEffect(true))
            currentService?.let {
                deviceAuthorizationManager.deauthorize(it, false)
                deviceAuthorizationManager.authorize(it.serverUrl, it.name)
            }
            setEffect(AccountDetailsContract.Effect.RequireReloadEffect)
        }
    }

    /**
     * Three outcomes. With no linked profile, sign-in starts for the provider. With a linked
     * profile that has no behaviour profile name, the unlink popup is offered. Otherwise the
     * management data is fetched to build the link popup.
     */
    private fun handleSocialProfileClicked(
            provider: SocialSingInProvider,
            linkedSocialProfile: LinkedSocialProfile?
    ) {
        if (linkedSocialProfile == null) {
            currentService?.let { service ->
                setEffect(AccountDetailsContract.Effect.OnSocialSignIn(provider, service))
            }
        } else {
            val profileName = linkedSocialProfile.associatedSubscriptionBehaviourProfileName
            if (profileName == null) {
                setEffect(AccountDetailsContract.Effect.ShowUnlinkSocialPopUp(provider))
            } else {
                subscription += BehaviourProfilesService.manageSubscription(profileName)
                    .map {
                        // A missing params object or url makes this map throw. The error branch
                        // then shows the unlink popup instead.
                        val url = it.getAsJsonObject("params").get("url").asString
                        // A title is used only when it is a JSON primitive; any other shape, or
                        // none, gives a null message.
                        val message = if (it.get("title")?.isJsonPrimitive == true) it.get("title").asString else null
                        AccountDetailsContract.Effect.ShowLinkSocialPopUp(provider, message, url)
                    }
                    .subscribe({
                        setEffect(it)
                    }, {
                        Timber.e(it)
                        setEffect(AccountDetailsContract.Effect.ShowUnlinkSocialPopUp(provider))
                    })
            }
        }
    }

    /**
     * The service may still be null here and is passed on as is. A returned URL opens the auth
     * flow.
     */
    private fun handleSubscription(profileId: String) {
        subscription += getAuthUrlUseCase.getAuthUrl(profileId, currentService)
            .subscribe({
                setEffect(AccountDetailsContract.Effect.OpenAuthEffect(it))
            }, {
                Timber.e(it)
                setEffect(AccountDetailsContract.Effect.ErrorEffect(it.message))
            })
    }

    /**
     * True only when all of these hold: the feature is enabled, Piano and Gigya sign-in are off,
     * registration is not hidden, the service is primary and not a device account, and the network
     * is up. It is read only in init, so the flag is fixed at that moment.
     */
    private val isDeleteAccountAvailable: Boolean
        get() {
            val features = appConfiguration.features
            return (features.isDeleteAccountAvailable && !features.isPianoSigninEnabled && !features.isGigyaEnabled
                    && !features.isHideRegister && currentService != null
                    && currentService!!.isPrimary && currentService != null
                    && !currentService!!.isDeviceAccount && NetworkConnectionManager.isNetworkAvailable())
        }

    // Only an offline service counts, and then only if opted out or reachable
    private val isServiceReachable: Boolean
        get() = currentService != null
                && currentService!!.isOffline
                && (currentService!!.isOptOut || serviceReachability.isReachable(currentService))

    /**
     * Needs the feature flag and a primary service that is neither offline nor a device account.
     */
    private val isSocialProvidersAvailable: Boolean
        get() {
            return (appConfiguration.features.isSocialSigninEnabled
                    && currentService != null
                    && currentService!!.isPrimary
                    && (currentService != null && !currentService!!.isOffline
                    && currentService != null && !currentService!!.isDeviceAccount))
        }

    /**
     * Signed in here means a service exists and it is not a device account.
     */
    private val isUserSignedIn: Boolean
        get() = currentService != null && currentService != null && !currentService!!.isDeviceAccount

    /**
     * Subscriptions appear only outside smart edition mode, and only when direct payment or Play
     * in-app purchase is enabled.
     */
    private fun needShowSubscriptions(): Boolean {
        return !appConfiguration.appMode.isSmartEdition
                && (appConfiguration.features.enableDirectPayment || appConfiguration.features.googlePlayIapEnabled)
    }

    /**
     * Starts up to three independent loads and sets the avatar at once. Each load copies
     * viewState.value when it completes and changes only its own fields, so the loads do not erase
     * each other's results.
     */
    private fun requestAccountInfo() {
        if (needShowSubscriptions()) {
            // zip emits only when both calls succeed. If either fails, the error is logged and
            // state is left as it was.
            subscription += Single.zip(
                SubscriptionService.getSubscriptionStatusAsyncObs(currentService),
                BundleService.getUserBundleProduct(currentService),
                BiFunction { subscriptionStatus: UserSubscriptionStatus, bundles: List<UserBundleProduct> ->
                    subscriptionStatus to bundles
                })
                .subscribe({
                    setState(
                        viewState.value.copy(
                            subscriptionStatus = it.first,
                            userBundleProducts = it.second
                        )
                    )
                }, { Timber.e(it) })
        }
        if (isSocialProvidersAvailable) {
            // Smart edition uses sign-in options, other modes use social providers. The map is
            // read right away and wrapped in Single.just, so only the external systems call runs
            // asynchronously.
            val clientSocialProviders = if (appConfiguration.appMode.isSmartEdition) clientConfigRepository.getSignInOptions()
                    else clientConfigRepository.getSocialProviders()
            subscription += Single.zip(
                    Single.just(clientSocialProviders),
                    ExternalSystemsService.externalSystems(),
                    BiFunction { socialProvidersInfo: Map<String, SocialSingInProvider>, linkedSocialProfiles: Map<String, LinkedSocialProfile> ->
                        socialProvidersInfo to linkedSocialProfiles
                    })
                .subscribe({
                    // The provider map's keys are dropped and only its values are listed. Linked
                    // profiles stay keyed by their string ids.
                    setState(
                        viewState.value.copy(
                            socialSignInProviders = it.first.values.toList(),
                            linkedSocialProfiles = it.second
                        )
                    )
                }, { Timber.e(it) })
        }

        if (canRequestUserInfo()) {
            requestUserInfo()
        }

        setUserAvatar()
    }

    private fun requestUserInfo() {
        // doFinally hides loading on success, on error and on disposal, so the indicator cannot
        // stay on after this call ends.
        subscription += AccountManagmentService.getCurrentProfile(currentService)
            .doOnSubscribe { setEffect(AccountDetailsContract.Effect.LoadingEffect(true)) }
            .doFinally { setEffect(AccountDetailsContract.Effect.LoadingEffect(false)) }
            .subscribe({
                setState(
                    viewState.value.copy(
                        userInfo = it,
                        passwordRecoveryUrl = appConfiguration.oemParams.passwordRecoveryUrl
                    )
                )
            }, {
                setEffect(AccountDetailsContract.Effect.ErrorEffect(it.message))
                Timber.e(it)
            })
    }

    /**
     * Appends width and height built from a scaled 160 size, using & when the URL already has a
     * query and ? otherwise. If the size came back as 320, photo?id=5 becomes
     * photo?id=5&width=320&height=320. With no photo URL, the previous avatar URL is kept.
     */
    private fun setUserAvatar() {
        currentService?.profilePhotoUrl?.let {
            val dimensionSize = GlobalConfiguration.getDimensionSize(160).toString()
            setState(
                viewState.value.copy(
                    userAvatarUrl = "$it${if (it.contains("?")) "&" else "?"}" + "width=$dimensionSize&height=$dimensionSize"
                )
            )
        }
    }

    /**
     * On success all account info is reloaded so linked profiles refresh.
     */
    private fun unlinkAccountById(id: String) {
        subscription += ExternalSystemsService.unlinkAccount(id).subscribe(
                { requestAccountInfo() },
                {
                    Timber.e(it)
                    setEffect(AccountDetailsContract.Effect.ErrorEffect(it.message))
                })
    }

    private fun updateUserNotification(newsDigest: Boolean, promotion: Boolean) {
        // The service call takes promotion before news digest, the reverse of this method's
        // parameter order.
        subscription += AccountManagmentService.saveUserNotifications(currentService, promotion, newsDigest)
            .subscribe({
                // The account holds both values now: the next toggle sends the other one as saved.
                viewState.value.userInfo?.run { isEnableNewsDigest = newsDigest; isEnablePromotional = promotion }
                currentService?.let {
                    // Other listeners learn about the change through the RxBus event carrying this
                    // service.
                    RxBus.getDefault().postEvent(AccountSettingChanged(it))
                }
                // Only the news digest value is sent, under the newsdigest key, whichever toggle
                // caused the save.
                analyticsTracker.PR_Email_Permission("newsdigest", newsDigest)
            }, {
                Timber.e(it)
                setEffect(AccountDetailsContract.Effect.ErrorEffect(it.message))
            })
    }

    /**
     * All visibility flags below are computed once here from the service and configuration.
     * needShowToolbar gets hideToolbar as passed.
     */
    fun init(
        serviceId: Long?,
        needShowAvatar: Boolean,
        hideToolbar: Boolean
    ) {
        currentService = serviceManager.getById(serviceId)

        setState(
            viewState.value.copy(
                needShowAvatar = needShowAvatar,
                service = currentService,
                needShowToolbar = hideToolbar,
                isUserSignedIn = isUserSignedIn,
                isDeleteAccountAvailable = isDeleteAccountAvailable,
                isChangePasswordEnabled = appConfiguration.oemParams.isChangePasswordEnabled,
                isSingleTitleMode = appConfiguration.oemParams.singleTitleMode,
                isServiceReachable = isServiceReachable,
                isServiceOptOut = currentService?.isOptOut == true,
                needShowSubscription = needShowSubscriptions(),
                isEmailBlockVisible = !appConfiguration.appMode.isSmartEdition,
                isNewsDigestVisible = !appConfiguration.appMode.isSmartEdition,
                isOffersAndPromotionsVisible = !appConfiguration.appMode.isSmartEdition
            )
        )

        // Loads subscriptions, social providers, the profile and the avatar, each only where its
        // own condition allows.
        requestAccountInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending Rx work so its callbacks no longer touch state.
        subscription.dispose()
    }
}
