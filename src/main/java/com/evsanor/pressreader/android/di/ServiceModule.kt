/*
 * Supplies app-level services to ServiceComponent: crash reporting, analytics trackers, database
 * adapters, subscriptions and the issue-loading network chain. The request path is built in
 * layers. ServiceMapper and GeneralAppInfo feed the singleton DqRequestHelper, which backs each
 * new IssueDataSource, which in turn backs each new IssueRepository. Several providers read
 * ServiceLocator.getInstance(), so that locator must be ready before those bindings are first
 * resolved. The constructor Context is published as a binding through its generated getter.
 */
package com.evsanor.pressreader.android.di

import android.content.Context
import android.net.ConnectivityManager

import com.evsanor.pressreader.android.BuildConfig
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.analytics.DebugToConsoleTracker
import com.evsanor.pressreader.android.core.auth.migration.Migrator
import com.evsanor.pressreader.android.core.catalog.trx.DownloadedArticlesDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.crashreporting.CrashReportService
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService
import com.evsanor.pressreader.android.core.logger.TimberOkHttpLogger
import com.evsanor.pressreader.android.core.net.PRHostResolver
import com.evsanor.pressreader.android.core.net.TestHostResolver
import com.evsanor.pressreader.android.core.net.datasource.IssueDataSource
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToGetIssuesMapper
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToIssueAccessStatusMapper
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository
import com.evsanor.pressreader.android.network.NetworkManager
import com.evsanor.pressreader.android.network.config.GeneralAppInfo
import com.evsanor.pressreader.android.network.config.HostResolver
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper
import com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import java.util.HashSet
import java.util.Locale

import javax.inject.Singleton

/**
 * Because the constructor takes a Context, Dagger cannot create this module itself, so it must be
 * passed when the component is built. The Context binding is unscoped but always returns this same
 * field.
 */
@Module
class ServiceModule(@get:Provides val context: Context) {

    /**
     * Unscoped, so every injection site gets a fresh Migrator.
     */
    @Provides
    fun provideAccountSettingsMigrator() = Migrator()

    @Provides
    @ElementsIntoSet
    fun provideAnalyticTrackers(tracker: DebugToConsoleTracker): Set<AnalyticsTracker> {
        return HashSet(setOf<AnalyticsTracker>(tracker))
    }

    @Provides
    @Singleton
    fun provideCrashReportService(service: FabricCrashReportService): CrashReportService {
        return service
    }

    /**
     * The parameter is a DatabaseHelper despite its name. This adapter and LocalFtsSearchDbAdapter
     * both take the same DatabaseHelper binding.
     */
    @Provides
    @Singleton
    fun provideDownloadedArticleDbAdapter(context: DatabaseHelper): DownloadedArticlesDbAdapter {
        return DownloadedArticlesDbAdapter(context)
    }

    @Provides
    @Singleton
    fun provideDqRequestHelper(
        context: Context,
        generalAppInfo: GeneralAppInfo,
        serviceMapper: ServiceMapper
    ): DqRequestHelper {

        // The testing-mode flag is read once, because this provider is @Singleton. Changing the
        // flag afterwards does not swap the resolver for the life of the component.
        val hostResolver: HostResolver =
            if (BuildConfig.IS_TESTING_MODE.get()) TestHostResolver() else PRHostResolver()

        val networkManager =
            NetworkManager(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

        // The push id is captured when the helper is first built, so later changes in user
        // settings are not seen by this instance.
        val targetDevice = ServiceLocator.getInstance().userSettings.pushId

        return DqRequestHelper(
            context,
            hostResolver,
            networkManager,
            serviceMapper,
            generalAppInfo,
            targetDevice,
            Locale.getDefault(),
            context.packageName,
            TimberOkHttpLogger()
        )
    }

    /**
     * Unscoped: each injection builds a new IssueDataSource, but all of them share the singleton
     * DqRequestHelper. The Google Play flag is always passed as true.
     */
    @Provides
    fun provideIssueDataSource(
        appConfiguration: AppConfiguration,
        context: Context,
        generalInfo: GeneralInfo,
        requestHelper: DqRequestHelper
    ): IssueDataSource {
        return IssueDataSource(
            appConfiguration = appConfiguration,
            requestHelper = requestHelper,
            isGooglePlayEnabled = true,
            generalInfo = generalInfo,
            context = context
        )
    }

    /**
     * Unscoped, so every request builds a new repository over a new IssueDataSource.
     */
    @Provides
    fun provideIssueRepository(
        dqDataSource: IssueDataSource,
        xmlNodeToGetIssuesMapper: XmlNodeToGetIssuesMapper,
        xmlNodeToIssueAccessStatusMapper: XmlNodeToIssueAccessStatusMapper
    ): IssueRepository {
        return IssueRepository(
            dqDataSource,
            xmlNodeToGetIssuesMapper,
            xmlNodeToIssueAccessStatusMapper
        )
    }

    @Provides
    @Singleton
    fun provideSearchDbAdapter(context: DatabaseHelper): LocalFtsSearchDbAdapter {
        return LocalFtsSearchDbAdapter(context)
    }

    /**
     * The mapper is created from the server_path string resource and the private preferences file
     * named by AppConfiguration.databaseName. Construction goes through ServiceMapper.getInstance
     * rather than a constructor.
     */
    @Provides
    @Singleton
    fun provideServiceMapper(
        context: Context
    ): ServiceMapper {
        val name = context.getString(R.string.server_path)
        val sharedPreferences = context.getSharedPreferences(AppConfiguration.databaseName, Context.MODE_PRIVATE)
        return ServiceMapper.getInstance(name, sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideSubscriptionRepository(
        context: Context,
        serviceManager: ServiceManager
    ): SubscriptionRepository {
        return SubscriptionRepository(context, serviceManager)
    }

    /**
     * Builds a one-time snapshot of device and app details. Later changes in ServiceLocator's
     * generalInfo are not reflected in the held instance.
     */
    @Provides
    @Singleton
    fun providesGeneralAppInfo(): GeneralAppInfo {
        val generalInfo = ServiceLocator.getInstance().generalInfo

        // When appMode.component4() is false, codeVersion falls back to appVersion. For example,
        // with codeVersion "X" and appVersion "Y", both GeneralAppInfo fields become "Y"; when it
        // is true they are "X" and "Y".
        fun getVersion(): String {
            val appConfiguration = ServiceLocator.getInstance().appConfiguration
            return if (appConfiguration.appMode.component4()) {
                generalInfo.codeVersion
            } else {
                generalInfo.appVersion
            }
        }

        return GeneralAppInfo(
            codeVersion = getVersion(),
            appVersion = generalInfo.appVersion,
            systemManufacturer = generalInfo.systemManufacturer,
            systemModel = generalInfo.systemModel,
            affiliation = generalInfo.affiliation,
            serviceName = generalInfo.serviceName,
            deviceUserName = generalInfo.getDeviceUserName(),
            networkOperatorName = generalInfo.networkOperatorName,
            clientNumber = generalInfo.clientNumber
        )
    }

}
