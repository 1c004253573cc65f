/*
 * Hosts the SDK's screens in an activity whose layout is built in code: a main container above the
 * navigation bar, a dialog container over both, and a centred progress spinner. Two
 * RouterFragments, found by tag, own the screens of these two containers. MainViewModel drives the
 * start. Its splash state shows the spinner, opens authorization or opens home, and its action
 * requests open sign-in, onboarding, trial, payment or sign-up. Incoming intents are routed to a
 * deep-link item, a social sign-in return or a parsed deep-link URL.
 */
package com.evsanor.pressreader.android.oem

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem
import com.evsanor.pressreader.android.deeplinking.DeepLinking
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.navigation.NavigationParams.OnboardingParams
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The SDK's own shell: the main router with the bottom navigation bar, the dialog router over
 * them, and the start gates of [MainViewModel] (GDPR, sign-in splash, onboarding, trial) before
 * the home screen. Deep links (ACTION_VIEW, or a [DeepLinkItem] under "openDeeplink") open their
 * screen.
 */
class Main : NavigationActivity() {

    /**
     * These fields are filled by the dependency component at the top of onCreate. If that
     * component is null they stay unset, and reading them throws.
     */
    @Inject lateinit var viewModelProvider: ViewModelProvider.Factory
    @Inject lateinit var userProfileRepository: UserProfileRepository
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var appConfiguration: AppConfiguration
    @Inject lateinit var resourceUrlDownloader: ResourceUrlDownloader
    @Inject lateinit var deepLinking: DeepLinking
    @Inject lateinit var analyticsTracker: AnalyticsService
    @Inject lateinit var serviceManager: ServiceManager
    @Inject lateinit var generalInfo: GeneralInfo
    @Inject lateinit var myLibraryCatalog: MyLibraryCatalog

    /**
     * Created lazily on first use, which comes after injection, so the factory is already set.
     */
    private val viewModel: MainViewModel by viewModels { viewModelProvider }

    /**
     * Looked up by tag on every read, so after recreation this resolves to the router the
     * FragmentManager restored. It is null until the adding transaction has run.
     */
    override val mainRouter: RouterFragment?
        get() = supportFragmentManager.findFragmentByTag(MAIN_ROUTER) as? RouterFragment

    override val dialogRouter: RouterFragment?
        get() = supportFragmentManager.findFragmentByTag(DIALOG_ROUTER) as? RouterFragment

    /**
     * Holds the deep-link parsing subscriptions until onDestroy clears them.
     */
    private val subscription = CompositeDisposable()
    private lateinit var navigationBar: LinearLayout
    private lateinit var progress: ProgressBar
    /**
     * Keeps a repeated Closed state from opening home twice within one activity instance.
     */
    private var homeOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, because that call restores fragments that may
        // reach into this activity.
        DependencyLocator.component?.inject(this)
        super.onCreate(savedInstanceState)

        val mainContainer = FrameLayout(this).apply { id = View.generateViewId() }
        val dialogContainer = FrameLayout(this).apply { id = View.generateViewId() }
        navigationBar = LinearLayout(this).apply { id = R.id.navigation_bar; orientation = LinearLayout.HORIZONTAL }
        progress = ProgressBar(this)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the main container take all the height the
            // navigation bar leaves.
            addView(mainContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(navigationBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        setContentView(FrameLayout(this).apply {
            addView(content)
            addView(dialogContainer)
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        })

        // The routers are added only on a fresh start; after recreation they come back under the
        // same tags. commitNow makes them findable at once for setupNavigationBar below.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(mainContainer.id, RouterFragment(), MAIN_ROUTER)
                .add(dialogContainer.id, RouterFragment(), DIALOG_ROUTER)
                .commitNow()
        }

        ServiceLocator.getInstance().navBarController.setupNavigationBar(mainRouter, dialogRouter, this, navigationBar)

        // The spinner shows only while Loading. Authorization opens sign-in in the dialog router,
        // Closed opens home, and every other state only updates the spinner.
        viewModel.splashState.observe(this) { state ->
            progress.isVisible = state == MainSplashState.Loading
            when (state) {
                MainSplashState.Authorization -> navigationController().openAuthorization(dialogRouter)
                MainSplashState.Closed -> openHomeOnce()
                else -> {}
            }
        }
        // Each request is unwrapped with take(), and a null result is ignored.
        viewModel.actionRequest.observe(this) { request -> request?.take()?.let { handleRequest(it) } }

        // Content loading and the launch intent run only on a fresh start, so a recreated activity
        // does not replay them.
        if (savedInstanceState == null) {
            // A first start has no service yet: the device is authorised (a device account) before the start gates run.
            if (serviceManager.primaryService == null) {
                // The authorization callback starts content loading once the device is authorised.
                // If a service already exists, loading starts directly.
                navigationController().buildDeviceAuthorizationChecker(this)
                    .setAuthorization { _, _ -> viewModel.onContentLoaded() }
                    .check()
            } else {
                viewModel.onContentLoaded()
            }
            // The launch intent is handled after content loading has been started.
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents that reach an existing activity go through the same routing as the launch
        // intent.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The bar is refreshed on every resume to match the routers' current screens.
        ServiceLocator.getInstance().navBarController.updateNavigationBar(mainRouter, dialogRouter, navigationBar, this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The dialog router holds screens shown over the main one: its last screen leaves too (no root to keep).
        val handled = dialogRouter?.takeIf { it.isNotEmpty() }?.let { it.handleBack() || it.popBackStack() } ?: false
        // Back goes to the main router only when the dialog router did not take it, and to the
        // system only when neither router did.
        if (!handled && mainRouter?.handleBack() != true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Disposes pending deep-link parses so their results do not arrive after the activity is
        // gone.
        subscription.clear()
        super.onDestroy()
    }

    /** Onboarding (opened by a [MainActionRequest.OpenOnboarding]) is over. */
    fun onOnboardingFinished(isSkipped: Boolean, destination: String?) {
        viewModel.onOnboardingFinished(isSkipped, destination)
    }

    /** The onboarding intro (a [MainActionRequest.OpenOnboardingIntro]) was closed; skipped when "later" was chosen. */
    fun onOnboardingIntroCompleted(isSkipped: Boolean) {
        viewModel.onOnboardingIntroCompleted(isSkipped)
    }

    /** The onboarding intro's "start": the onboarding opens. */
    fun onOnboardingIntroChoosePressed() {
        viewModel.onOnboardingIntroChoosePressed()
    }

    /** The trial screen was closed without subscribing. */
    fun onTrialCancelled() {
        viewModel.onTrialCancelled()
    }

    /** Subscribe was pressed on the trial screen. */
    fun onTrialSubscribePressed() {
        // Every subscribe press on the trial screen goes to the view model's expired-trial
        // handler.
        viewModel.onExpiredTrialSubscribePressed()
    }

    private fun navigationController() = ServiceLocator.getInstance().navigationController

    /**
     * Opens home in the main router the first time only.
     */
    private fun openHomeOnce() {
        if (!homeOpened) {
            homeOpened = true
            navigationController().openHome(mainRouter)
        }
    }

    /**
     * Sign-in, payment and sign-up open in the dialog router; onboarding, its intro and the trial
     * open in the main router. ShowOnboardingReenabled opens onboarding with home as its
     * destination.
     */
    private fun handleRequest(request: MainActionRequest) {
        val navigation = navigationController()
        when (request) {
            is MainActionRequest.OpenSignIn -> navigation.openAuthorization(dialogRouter)
            is MainActionRequest.OpenOnboardingIntro -> navigation.openOnboardingIntro(mainRouter, Bundle(), -1)
            is MainActionRequest.OpenOnboarding -> navigation.openOnboarding(
                mainRouter, bundleOf(OnboardingParams.DESTINATION_SCREEN_KEY to request.destination), -1
            )
            is MainActionRequest.OpenTrial -> navigation.openTrialAccess(
                mainRouter,
                bundleOf("is_expired" to request.isExpired, "days_before_expire" to request.daysBeforeExpire, "need_skip" to request.needSkip),
                -1
            )
            is MainActionRequest.OpenPaymentFlow -> navigation.openPaymentOptions(dialogRouter, Bundle())
            is MainActionRequest.OpenSignUp -> navigation.openRegistration(dialogRouter, bundleOf("can_skip" to request.canSkip), -1)
            is MainActionRequest.ShowOnboardingReenabled -> navigation.openOnboarding(
                mainRouter, bundleOf(OnboardingParams.DESTINATION_SCREEN_KEY to OnboardingParams.DESTINATION_SCREEN_HOME), -1
            )
        }
    }

    /**
     * Checks run in a fixed order. A DeepLinkItem extra wins. Next comes a VIEW intent whose
     * scheme and host match the app's resources, which is taken as a social sign-in return. Any
     * other VIEW URL is parsed asynchronously.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        val item: DeepLinkItem? = intent.getParcelableExtra("openDeeplink")
        if (item != null) {
            navigationController().openFragment(mainRouter, dialogRouter, item)
            return
        }
        val data = intent.data
        if (intent.action == Intent.ACTION_VIEW && data != null && data.scheme == getString(R.string.scheme) && data.host == getString(R.string.deeplink_host)) {
            // A social provider's browser sign-in comes back (its returnUrl): the return's query as the extras it reads.
            data.queryParameterNames.forEach { intent.putExtra(it, data.getQueryParameter(it)) }
            // The intent is handed on as an activity result, with request code 0 and RESULT_OK.
            ServiceLocator.getInstance().clientConfigRepository.processSocialSignInResult(0, RESULT_OK, intent)
            return
        }
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            // The parse result is delivered on the main thread, where the navigation runs. An
            // empty wrapper or an error opens nothing.
            subscription.add(
                deepLinking.parseDeepLinkCommand(intent.data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ wrapper ->
                        wrapper.value?.let { navigationController().openFragment(mainRouter, dialogRouter, it) }
                    }, {})
            )
        }
    }

    companion object {
        /**
         * These tags identify the routers both when they are added and when they are looked up.
         */
        private const val MAIN_ROUTER = "main_router"
        private const val DIALOG_ROUTER = "dialog_router"
    }
}
