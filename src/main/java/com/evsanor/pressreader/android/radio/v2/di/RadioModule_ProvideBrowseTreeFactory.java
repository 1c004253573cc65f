/*
 * Turns RadioModule.provideBrowseTree into a Factory that takes each of its seven inputs from its
 * own Provider. get() resolves every provider in parameter order and passes the values to the
 * static provideBrowseTree, which calls the module and rejects a null BrowseTree. The shown
 * component never constructs this class; it calls the static method itself with values read from
 * CoreDependencies and its own providers.
 */
package com.evsanor.pressreader.android.radio.v2.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.radio.net.RadioRepository;
import com.evsanor.pressreader.android.radio.v2.service.BrowseTree;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding unscoped: each get() returns whatever the module produces
 * for that call, with nothing cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RadioModule_ProvideBrowseTreeFactory implements Factory<BrowseTree> {
  private final RadioModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<MyLibraryCatalog> myLibraryCatalogProvider;

  // Supplies the NewspaperDbAdapter that the module receives as its newspaper argument.
  private final Provider<NewspaperDbAdapter> newspaperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<FabricCrashReportService> fabricCrashReportServiceProvider;

  // Only stores the providers; nothing is resolved until get().
  public RadioModule_ProvideBrowseTreeFactory(RadioModule module,
      Provider<Context> applicationContextProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<NewspaperDbAdapter> newspaperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FabricCrashReportService> fabricCrashReportServiceProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.myLibraryCatalogProvider = myLibraryCatalogProvider;
    this.newspaperProvider = newspaperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.fabricCrashReportServiceProvider = fabricCrashReportServiceProvider;
  }

  @Override
  public BrowseTree get() {
    // Providers are invoked left to right on every call; if one throws, the later ones are not
    // called and the module is never reached.
    return provideBrowseTree(module, applicationContextProvider.get(), radioRepositoryProvider.get(), serviceManagerProvider.get(), myLibraryCatalogProvider.get(), newspaperProvider.get(), analyticsServiceProvider.get(), fabricCrashReportServiceProvider.get());
  }

  public static RadioModule_ProvideBrowseTreeFactory create(RadioModule module,
      Provider<Context> applicationContextProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider,
      Provider<NewspaperDbAdapter> newspaperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FabricCrashReportService> fabricCrashReportServiceProvider) {
    return new RadioModule_ProvideBrowseTreeFactory(module, applicationContextProvider, radioRepositoryProvider, serviceManagerProvider, myLibraryCatalogProvider, newspaperProvider, analyticsServiceProvider, fabricCrashReportServiceProvider);
  }

  // Static so a caller that already holds plain values needs no factory instance; a null from the
  // module makes checkNotNullFromProvides throw NullPointerException.
  public static BrowseTree provideBrowseTree(RadioModule instance, Context applicationContext,
      RadioRepository radioRepository, ServiceManager serviceManager,
      MyLibraryCatalog myLibraryCatalog, NewspaperDbAdapter newspaper,
      AnalyticsService analyticsService,
      FabricCrashReportService fabricCrashReportService) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseTree(applicationContext, radioRepository, serviceManager, myLibraryCatalog, newspaper, analyticsService, fabricCrashReportService));
  }
}
