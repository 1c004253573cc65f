/*
 * Decides what the app's entry flow shows after launch, through two LiveData the UI observes: the
 * splash overlay phase in splashState and one-shot navigation requests in actionRequest.
 * onContentLoaded picks GDPR consent, splash login, onboarding, the onboarding intro or closing
 * the splash, based on AppConfiguration OEM flags, UserSettings and the onboarding status loaded
 * through OnboardingStatusController. The UI reports outcomes back through the on...() callbacks,
 * which lead to further requests such as sign-up, trial or hiding the splash. Bus subscriptions
 * and background work all go into one CompositeDisposable, which is disposed in onCleared.
 */
package com.evsanor.pressreader.android.oem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatus
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatusController
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatusService
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.settings.model.OnboardingReenabled
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class MainViewModel @Inject constructor(
		private val appConfiguration: AppConfiguration,
		private val userSettings: UserSettings,
		private val serviceManager: ServiceManager,
		private val deviceAuthorizationManager: DeviceAuthorizationManager

) : ViewModel() {

	/**
	 * Holds every Rx subscription this model creates, nested ones included, so onCleared can
	 * dispose them together.
	 */
	private val subscriptions = CompositeDisposable()

	val splashState = MutableLiveData<MainSplashState>()
	val actionRequest = MutableLiveData<MainActionRequest>()

	init {
		// The splash starts closed only in SDK mode when neither forced registration nor a pending
		// splash login applies.
		splashState.value = if (isShowingSplashWhileLoading()) MainSplashState.Loading else MainSplashState.Closed
		subscribeOnSignOut()
		subscribeOnOnboardingReenabled()
	}

	override fun onCleared() {
		super.onCleared()

		subscriptions.dispose()
	}

	fun onContentLoaded() {
		// The order of checks matters: GDPR consent outranks splash login, which outranks
		// first-run onboarding and then the intro; if none applies, the splash closes.
		loadOnboardingStatus { onboardingStatus ->
			if (onboardingStatus != OnboardingStatus.UNKNOWN) {
				// UNKNOWN, which loadOnboardingStatus passes when onboarding is off, is not
				// synced.
				OnboardingStatusController.instance.sync(onboardingStatus)
			}
			val isRegistered = isRegistered()
			val isNeedToShowGdpr = appConfiguration.oemParams.showGdprConsentBanner && !userSettings.gdprAccepted
			if (isRegistered) {
				// Registered users are marked as past the splash before a branch is chosen, even
				// when the GDPR screen comes next.
				markSplashPassed()
			}
			if (isNeedToShowGdpr) {
				showGdprLogin()
			} else if (isNeededToLogin() || isForcedToRegister()) {
				showSplashLogin()
			} else if (!isRegistered && userSettings.onboardingState && !supportSplashLogin() && !userSettings.isOnboardingPassed) {
				// Sign-up follows onboarding only when the app is not free, registration is not
				// hidden and authorization is mandatory; for example, mandatoryAuthorization false
				// gives home.
				val destination =
						if (appConfiguration.oemParams.isFreeApp || appConfiguration.oemParams.hideRegister || !appConfiguration.oemParams.mandatoryAuthorization) {
							"DESTINATION_SCREEN_HOME"
						} else {
							"DESTINATION_SCREEN_SIGN_UP"
						}
				openOnboarding(destination)
			} else if (userSettings.onboardingState && userSettings.needShowOnboardingIntro()) {
				openOnboardingIntro()
			} else {
				hideSplash()
			}
		}
	}

	/**
	 * Signing up and skipping sign-up both lead to the same trial screen.
	 */
	fun onUserSignedUp() {
		openTrialScreen()
	}

	fun onUserSkippedSigningUp() {
		openTrialScreen()
	}

	fun onTrialCancelled() {
		hideSplash()
	}

	fun onUserAuthorized() {
		if (userSettings.onboardingState) {
			// Puts the splash back to its loading look while the status loads, but never reopens a
			// splash that is already closed.
			setSplashStateIfNotClosed(if (isShowingSplashWhileLoading()) MainSplashState.Loading else MainSplashState.Closed)
			loadOnboardingStatus { onboardingStatus ->
				OnboardingStatusController.instance.updateLocal(onboardingStatus)
				// Finished or abandoned onboarding closes the splash; any other status, UNKNOWN
				// included, shows the intro.
				if (onboardingStatus == OnboardingStatus.COMPLETED || onboardingStatus == OnboardingStatus.CANCELLED_OR_ABORTED) {
					hideSplash()
				} else {
					openOnboardingIntro()
				}
			}
		} else {
			hideSplash()
		}
	}

	fun onOnboardingFinished(isSkipped: Boolean, destination: String?) {
		OnboardingStatusController.instance.send(isSkipped)
		// The splash is hidden on both paths; sign-up is requested only when onboarding was opened
		// with the sign-up destination.
		if (destination == "DESTINATION_SCREEN_SIGN_UP") {
			hideSplash()
			openSignUp()
		} else {
			hideSplash()
		}
	}

	fun onOnboardingIntroCompleted(isSkipped: Boolean) {
		if (isSkipped) {
			// Only a skipped intro is reported to the controller; a completed one just closes the
			// splash.
			OnboardingStatusController.instance.send(true)
		}
		hideSplash()
	}

	fun onSignInPressed() {
		actionRequest.value = MainActionRequest.OpenSignIn()
	}

	fun onTryForFreePressed() {
		// Unregistered users under mandatory authorization must sign up before anything else.
		if (isMandatoryAuthorization() && !isRegistered()) {
			openSignUp()
		} else if (userSettings.onboardingState && userSettings.needShowOnboarding()) {
			openOnboarding("DESTINATION_SCREEN_HOME")
		} else {
			hideSplash()
		}
	}

	fun onExpiredTrialSubscribePressed() {
		actionRequest.value = MainActionRequest.OpenPaymentFlow()
	}

	fun onOnboardingIntroChoosePressed() {
		openOnboarding("DESTINATION_SCREEN_HOME")
	}

	fun onGdrpAccepted() {
		userSettings.gdprAccepted = true
		// After consent, forced registration goes straight to sign-in; otherwise the launch
		// decision runs again, now past the GDPR branch because gdprAccepted is set.
		if (isForcedToRegister()) {
			onSignInPressed()
		} else {
			onContentLoaded()
		}
	}

	private fun loadOnboardingStatus(completion: (onboardingStatus: OnboardingStatus) -> Unit) {
		// With onboarding off, the completion runs at once with UNKNOWN; otherwise the controller
		// decides when it runs, using the shared composite.
		if (userSettings.onboardingState) {
			val service = ServiceLocator.getInstance().serviceManager.primaryService
			OnboardingStatusController.instance.loadOnboardingStatus(service, subscriptions, completion)
		} else {
			completion(OnboardingStatus.UNKNOWN)
		}
	}
	private fun isShowingSplashWhileLoading(): Boolean {
		return !appConfiguration.appMode.isSdkMode || isForcedToRegister() || isNeededToLogin()
	}

	private fun setSplashStateIfNotClosed(state: MainSplashState) {
		// Closed stays closed here; only showSplashLogin, showGdprLogin and the init block can set
		// another phase after it.
		if (splashState.value != MainSplashState.Closed) {
			splashState.value = state
		}
	}

	private fun isMandatoryAuthorization() = appConfiguration.oemParams.mandatoryAuthorization

	private fun isRegistered() = serviceManager.primaryService?.isRegisteredUser ?: false

	/**
	 * Skippable unless the status both has free-trial bundles and is a trial.
	 */
	private fun canTrialBeSkipped(status: UserSubscriptionStatus) = !status.hasFreeTrialBundles() || !status.isTrial

	private fun isNeededToLogin() = !userSettings.isSplashPassed && supportSplashLogin()

	private fun isForcedToRegister(): Boolean {
		// All four conditions must hold; with frequency Once, a recorded earlier splash login
		// (nonzero timestamp) blocks it.
		return !isRegistered() && appConfiguration.oemParams.showSplashLogin && userSettings.isNeedToShowSplashLogin && needToShowSplashByFrequency()
	}

	private fun hideSplash() {
		markSplashPassed()
		setSplashStateIfNotClosed(MainSplashState.Closed)
	}

	private fun showSplashLogin() {
		// The show time is recorded only when entering Authorization, so repeated calls do not
		// push back the next EveryDay window.
		if (splashState.value != MainSplashState.Authorization) {
			splashState.value = MainSplashState.Authorization
			userSettings.setLastTimeSplashLoginShown(System.currentTimeMillis())
		}
	}

	private fun showGdprLogin() {
		if (splashState.value != MainSplashState.GDPR) {
			splashState.value = MainSplashState.GDPR
		}
	}

	private fun supportSplashLogin() = appConfiguration.oemParams.showSplashLogin

	private fun markSplashPassed() {
		userSettings.setSplashPassed(true)
	}

	private fun openSignUp() {
		// canSkip is the inverse of mandatory authorization.
		actionRequest.value = MainActionRequest.OpenSignUp(!isMandatoryAuthorization())
	}

	private fun openOnboardingIntro() {
		actionRequest.value = MainActionRequest.OpenOnboardingIntro()
	}

	private fun openOnboarding(destination: String) {
		actionRequest.value = MainActionRequest.OpenOnboarding(destination)
	}

	private fun needToShowSplashByFrequency(): Boolean =
			when (appConfiguration.oemParams.splashScreenLoginFrequency) {
				// A zero timestamp means no splash login has been recorded as shown.
				AppConfiguration.SplashLoginFrequency.Once -> userSettings.lastTimeSplashLoginShown == 0L
				AppConfiguration.SplashLoginFrequency.Never -> false
				// Starting the product with 1000L keeps it in Long; for example, 2 days gives 2 *
				// 86,400,000 = 172,800,000 ms since the last show.
				AppConfiguration.SplashLoginFrequency.EveryDay ->
					(System.currentTimeMillis() - userSettings.lastTimeSplashLoginShown) >=
							appConfiguration.oemParams.splashScreenLoginFrequencyDays * 1000L * 60 * 60 * 24
				AppConfiguration.SplashLoginFrequency.EveryTime -> true
			}


	private fun subscribeOnSignOut() {
		// Reacts to ServiceAdded bus events on the main thread by showing the splash login when
		// registration is forced.
		subscriptions.add(RxBus.getDefault().observerFor(ServiceAdded::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					if (isForcedToRegister()) {
						showSplashLogin()
					}
				})
	}

	private fun subscribeOnOnboardingReenabled() {
		subscriptions.add(RxBus.getDefault().observerFor(OnboardingReenabled::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { event ->
					val status = OnboardingStatus.Companion.valueOf(event.status)
					// Re-arms onboarding by clearing the splash-passed flag and marking the intro
					// as pending, so later launch checks can route to onboarding again.
					userSettings.apply {
						onboardingState = true
						isSplashPassed = false
						setNeedShowOnboardingIntro(true)
					}
					// The UI is told only after the status save emits; this inner subscription
					// joins the same composite, so onCleared disposes it too.
					subscriptions.add(OnboardingStatusService().saveOnboardingStatus(status)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe { _ ->
								actionRequest.value = MainActionRequest.ShowOnboardingReenabled()
							})
				})
	}

	private fun openTrialScreen() {
		// The subscription status is fetched on the io scheduler, and the trial request is posted
		// on the main thread.
		subscriptions.add(Single
				.fromCallable { SubscriptionService.getSubscriptionStatus(ServiceLocator.getInstance().serviceManager.primaryService) }
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { status, _ ->
					val daysLeft = status.daysBeforeExpiration()
					val isTrialExpired = status.isTrialExpired
					val canBeSkipped = canTrialBeSkipped(status)
					actionRequest.value = MainActionRequest.OpenTrial(isTrialExpired, daysLeft, canBeSkipped)
				}
		)
	}

	fun logout() {
		// Deauthorizes the current primary service, then starts a new device authorization.
		deviceAuthorizationManager.deauthorize(serviceManager.primaryService, false)
		deviceAuthorizationManager.authorize()
	}
}
