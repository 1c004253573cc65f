/*
 * Builds the app's whole dependency graph once, at startup. It first initialises the
 * ServiceLocator and fills its fields from a freshly built OemServiceComponent. It then registers
 * OEM-specific helpers and migrations on the locator and runs the startup initialisers. Next it
 * builds every feature component from that same service component, used as CoreDependencies, and
 * stores each in its static holder. The order matters: ServiceInjection.component must be set
 * before any builder reads it, and the locator must be injected before its fields are used.
 */
package com.evsanor.pressreader.android.oem.di

import android.content.Context

import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.di.DaggerAccountsComponent
import com.evsanor.pressreader.android.accounts.thirdparty.di.SocialSignInComponent
import com.evsanor.pressreader.android.core.advertisement.AdsRepository
import com.evsanor.pressreader.android.core.auth.migration.Strategy
import com.evsanor.pressreader.android.core.autodelivery.manager.DQSyncInitializer
import com.evsanor.pressreader.android.core.composer.LibComposer
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.downloading.DownloadServiceHelper
import com.evsanor.pressreader.android.core.layout.MediaContentBuilder
import com.evsanor.pressreader.android.di.AdvertisementModule
import com.evsanor.pressreader.android.di.DaggerFragmentComponent
import com.evsanor.pressreader.android.di.DaggerNewspaperViewComponent
import com.evsanor.pressreader.android.di.DaggerPublicationsControllerComponent
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.di.NewspaperViewComponent
import com.evsanor.pressreader.android.di.PublicationsBooksModule
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.di.ServiceInjection
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.banners.CompoundBannerPresenter
import com.evsanor.pressreader.android.banners.OpenOnboardingBannerPresenter
import com.evsanor.pressreader.android.banners.TrialBannerPresenter
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.di.ServiceModule
import com.evsanor.pressreader.android.flow.di.DaggerFlowComponent
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.oem.PressReaderOem
import com.evsanor.pressreader.android.oem.authentication.KymAuthenticationToken
import com.evsanor.pressreader.android.oem.fragment.kym.KymWebLinkExtender
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.getOemHubFlowBlockViewHolderFactory
import com.evsanor.pressreader.android.onboarding.model.OnBoardingStatusMigration
import com.evsanor.pressreader.android.paymentflow.di.DaggerPaymentFlowComponent
import com.evsanor.pressreader.android.paymentflow.di.PaymentFlowComponent
import com.evsanor.pressreader.android.radio.v2.di.DaggerRadioComponent
import com.evsanor.pressreader.android.radio.v2.di.RadioComponent
import com.evsanor.pressreader.android.radio.v2.di.RadioModule
import com.evsanor.pressreader.android.settings.di.DaggerSettingsComponent
import com.evsanor.pressreader.android.settings.di.SettingsComponent

import app.tormeren.TormeRenSdk
import auth.google.GoogleSignInProvider

import login.social.FacebookLoginProvider

/**
 * The constructor is private, so instances come only from initInstance.
 */
class DependencyLocator private constructor(context: Context, params: PressReaderOem.Params) {

    /**
     * Assigned near the end of init; reading it earlier throws
     * UninitializedPropertyAccessException. Outside code can only read it.
     */
    lateinit var diComponent: AppComponent
        private set

    companion object {
        private var _instance: DependencyLocator? = null

        /**
         * Returns null until initInstance has run, because _instance is assigned only after the
         * constructor returns.
         */
        val component: AppComponent?
            get() = _instance?.diComponent

        /**
         * Only the first call builds anything. Later calls are ignored together with their context
         * and params, so the first call's trackers are the ones registered.
         */
        fun initInstance(context: Context, params: PressReaderOem.Params) {
            if (_instance == null) {
                _instance = DependencyLocator(context, params)
            }
        }
    }

    init {
        // Inside apply, bare names such as inject, appConfiguration and userSettings resolve to
        // the ServiceLocator being initialised.
        val sl = ServiceLocator.initInstance(context).apply {

            val composer = LibComposer()
            // The component is stored first because every later builder passes
            // ServiceInjection.component as coreDependencies. The also block then fills the
            // locator's own fields, which the following steps read.
            ServiceInjection.component = DaggerOemServiceComponent.builder().serviceModule(ServiceModule(context))
                .advertisementModule(AdvertisementModule(composer.adManagerAdvertisementFramework(), composer.adMobAdvertisementFramework()))
                .build().also { it.inject(this) }
            postInit()

            FragmentInjection.component = DaggerFragmentComponent
                .builder().coreDependencies(ServiceInjection.component).build()

            // This reads appConfigurationRCUAdapter, which the injection above filled in.
            appConfigurationRCUAdapter.init()

            PaymentFlowComponent.component =
                DaggerPaymentFlowComponent.builder().coreDependencies(ServiceInjection.component).build()

            inject(MediaContentBuilder())
            inject(DownloadServiceHelper(context))

            // KymWebLinkExtender is registered only for builds whose app configuration marks them
            // as isKyoskoymas.
            if (appConfiguration.appBuild.isKyoskoymas) {
                inject(
                    KymWebLinkExtender(
                        context,
                        KymAuthenticationToken(serviceManager),
                        serviceManager
                    )
                )
            }

            // The onboarding status migration is added with the Merge strategy.
            accountSettingsMigrations.add(
                OnBoardingStatusMigration(
                    Strategy.Merge
                )
            )

            // The tablet flag decides which hub flow block view holder factory the locator
            // receives.
            inject(getOemHubFlowBlockViewHolderFactory(GlobalConfiguration.isTablet()))
            inject(AdsRepository(context, appConfiguration, serviceManager))
            // The catalogue's banners, the first that wants to show wins: the free trial, then the open-onboarding card.
            inject(CompoundBannerPresenter(listOf(
                TrialBannerPresenter(userSettings, TrialEligibilityService(serviceManager), analyticsTracker),
                OpenOnboardingBannerPresenter(userSettings, analyticsTracker, navigationController))))

            DQSyncInitializer.init(context)

            SocialSignInComponent.init(context, clientConfigRepository)

            subscriptionRepository.initialize()

            // The onboarding state is set from the configuration's support flag before the
            // settings are updated, so the update sees the new state.
            userSettings.setOnboardingState(appConfiguration.onboardingSettings.isOnboardingSupported)
            userSettings.updateOnboardingSettings()
        }

        // These read from the same locator as sl, which is already initialised at this point.
        val pianoClientBaseUrl = ServiceLocator.getInstance().appConfiguration.oemParams.pianoClientBaseUrl
        val pianoClientId = ServiceLocator.getInstance().appConfiguration.oemParams.pianoClientId
        // The sign-in SDK, with its Google and Facebook providers, is set up only when both values
        // are non-empty; otherwise nothing is initialised.
        if (pianoClientBaseUrl.isNotEmpty() && pianoClientId.isNotEmpty()) {
            TormeRenSdk.init(pianoClientBaseUrl, pianoClientId)
                .with(GoogleSignInProvider())
                .with(FacebookLoginProvider())
        }

        // Every feature component below is built on the same ServiceInjection.component. Through
        // its provision methods they share the instances that component scopes as singletons.
        SettingsComponent.component =
                DaggerSettingsComponent.builder().coreDependencies(ServiceInjection.component).build()

        NewspaperViewComponent.component =
            DaggerNewspaperViewComponent.builder().coreDependencies(ServiceInjection.component).build()

        RadioComponent.component =
            DaggerRadioComponent.builder().coreDependencies(ServiceInjection.component).radioModule(RadioModule()).build()

        AccountsComponent.component =
            DaggerAccountsComponent.builder().coreDependencies(ServiceInjection.component).build()

        FlowComponent.component =
            DaggerFlowComponent.builder().coreDependencies(ServiceInjection.component).build()

        PublicationsControllerComponent.component =
            DaggerPublicationsControllerComponent.builder()
                .coreDependencies(ServiceInjection.component)
                .publicationsBooksModule(PublicationsBooksModule(false))
                .build()

        // The OEM AppComponent is built last among the components, on the same core dependencies.
        diComponent = DaggerAppComponent.builder().coreDependencies(ServiceInjection.component).build()

        // Each analytics tracker from the launch params is registered only once the whole graph
        // exists.
        params.trackers.forEach {
            sl.analyticsTracker.register(it.tracker)
        }
    }
}
