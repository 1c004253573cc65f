/*
 * Dagger module that builds the radio's service connection, its reading map helper and its browse
 * tree. None of these providers is scoped, so each injection gets a new instance, unlike the
 * singleton repository and mapper from the other radio modules.
 */
package com.evsanor.pressreader.android.radio.v2.di

import android.content.ComponentName
import android.content.Context
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper
import com.evsanor.pressreader.android.core.analytics.readingmap.model.ReadingMapEntity
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.radio.net.RadioRepository
import com.evsanor.pressreader.android.radio.v2.service.BrowseTree
import com.evsanor.pressreader.android.radio.v2.service.RadioService
import com.evsanor.pressreader.android.radio.v2.service.RadioServiceConnection
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class RadioModule {

    /**
     * Points the connection at this app's RadioService and builds it with the application context.
     */
    @Provides
    fun providesRadioServiceConnection(applicationContext: Context): RadioServiceConnection =
        RadioServiceConnection(applicationContext, ComponentName(applicationContext, RadioService::class.java))

    /**
     * Radio listening is read article by article, so the reading map gets an article entity.
     */
    @Provides
    fun provideReadingMapHelper(): ReadingMapHelper = ReadingMapHelper(
        ReadingMapEntity.createArticleEntity(),
        ServiceLocator.getInstance().readingMapService
    )

    /**
     * Every BrowseTree is given its own new CompositeDisposable. The constructor takes its
     * arguments in a different order from this method's parameters: newspaper comes before
     * myLibraryCatalog and radioRepository.
     */
    @Provides
    fun provideBrowseTree(
        applicationContext: Context,
        radioRepository: RadioRepository,
        serviceManager: ServiceManager,
        myLibraryCatalog: MyLibraryCatalog,
        newspaper: NewspaperDbAdapter,
        analyticsService: AnalyticsService,
        fabricCrashReportService: FabricCrashReportService
    ): BrowseTree = BrowseTree(
        applicationContext,
        newspaper,
        myLibraryCatalog,
        radioRepository,
        serviceManager,
        analyticsService,
        fabricCrashReportService,
        CompositeDisposable()
    )
}
