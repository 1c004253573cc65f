/*
 * Lists the objects that FragmentComponent and NewspaperViewComponent take from outside their own
 * modules. Both components name this interface as a component dependency, and Dagger turns each
 * no-argument method into a binding keyed by its return type plus any qualifier. Whenever the
 * graph needs one of these types, it calls the method on the instance handed to the component's
 * builder, so the generated build() fails if that instance was never supplied. Neither component
 * caches the results; whether callers see one object or a new one each time depends on the
 * implementing class.
 */
package com.evsanor.pressreader.android.di

import android.content.Context

import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.DateFormatWrapper
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.advertisement.AdsRepository
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationManager
import com.evsanor.pressreader.android.core.auth.migration.Migrator
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.crashreporting.CrashReportService
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.core.net.datasource.IssueDataSource
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepository
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.network.config.GeneralAppInfo
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter

import javax.inject.Named

interface CoreDependencies {

    fun provideAccountSettingsMigrator(): Migrator
    fun provideAdsRepository(): AdsRepository
    fun provideAdvertisementFramework(): AdvertisementFramework
    fun provideAnalyticTrackers(): Set<@JvmSuppressWildcards AnalyticsTracker>
    fun provideAnalyticsService(): AnalyticsService
    fun provideAppConfiguration(): AppConfiguration
    fun provideAutoTranslationRepository(): AutoTranslationRepository
    @Named("BackgroundLayoutManager")
    fun provideBackgroundArticlePreviewLayoutManager(): ArticlePreviewLayoutManager
    fun provideBundleRepository(): BundleRepository
    fun provideClientConfigRepository(): ClientConfigRepository
    /**
     * Inside FragmentComponent, this is the Context that CustomViewModelModule and
     * PaymentFlowModule receive; which Context it is depends on the implementation.
     */
    fun provideContext(): Context
    fun provideCrashReportService(): CrashReportService
    fun provideDatabaseHelper(): DatabaseHelper
    fun provideDateFormatWrapper(): DateFormatWrapper
    fun provideDeviceAuthorizationManager(): DeviceAuthorizationManager
    fun provideDqRequestHelper(): DqRequestHelper
    fun provideGeneralAppInfo(): GeneralAppInfo
    fun provideGeneralInfo(): GeneralInfo
    fun provideHotzoneController(): HotzoneController
    fun provideIssueDataSource(): IssueDataSource
    fun provideIssueRepository(): IssueRepository
    fun provideLocalFtsSearchDbAdapter(): LocalFtsSearchDbAdapter
    fun provideMyLibraryCatalog(): MyLibraryCatalog
    /**
     * NavigationControllerModule also binds these two controller types. A component that listed
     * that module and also depended on CoreDependencies would have each type bound twice, which
     * Dagger rejects at compile time.
     */
    fun provideNavigationBarController(): NavigationBarController
    fun provideNavigationController(): NavigationController
    fun provideNewspaperDbAdapter(): NewspaperDbAdapter
    fun providePageViewAnalyticsRepository(): PageViewAnalyticsRepository
    fun providePermissionHelperWrapper(): PermissionHelperWrapper
    fun provideResourceUrlDownloader(): ResourceUrlDownloader
    fun provideResourcesManager(): ResourcesManager
    fun provideServiceManager(): ServiceManager
    fun provideServiceMapper(): ServiceMapper
    fun provideSubscriptionRepository(): SubscriptionRepository
    fun provideTrialEligibilityService(): TrialEligibilityService
    @Named("UiLayoutManager")
    fun provideUiArticlePreviewLayoutManager(): ArticlePreviewLayoutManager
    fun provideUserSettings(): UserSettings
}
