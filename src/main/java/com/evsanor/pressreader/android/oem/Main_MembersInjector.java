/*
 * Fills the injected fields of a Main object from ten providers stored at construction.
 * injectMembers handles a whole object: it reads each provider once and hands the value to a
 * static setter. Each setter writes one field of Main directly, so those fields must be visible
 * from this package. The setters can also be called one at a time, for example to put a test value
 * into a single field. create is a static wrapper around the constructor with the same parameter
 * order.
 */
package com.evsanor.pressreader.android.oem;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.resources.ResourceUrlDownloader;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Main_MembersInjector implements MembersInjector<Main> {
  // Supplies the ViewModelProvider.Factory that is written to Main.viewModelProvider; it holds a
  // factory, not a ViewModelProvider.
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider;

  private final Provider<DeepLinking> deepLinkingProvider;

  // Provider of AnalyticsService values, stored under the analyticsTracker name that matches the
  // target field on Main.
  private final Provider<AnalyticsService> analyticsTrackerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<MyLibraryCatalog> myLibraryCatalogProvider;

  // All ten providers are kept as given. A null provider is not rejected here and only fails with
  // a NullPointerException when injectMembers asks it for a value.
  public Main_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider,
      Provider<DeepLinking> deepLinkingProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<GeneralInfo> generalInfoProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider) {
    this.viewModelProvider = viewModelProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.resourceUrlDownloaderProvider = resourceUrlDownloaderProvider;
    this.deepLinkingProvider = deepLinkingProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.myLibraryCatalogProvider = myLibraryCatalogProvider;
  }

  // Returns the injector as the MembersInjector<Main> interface, passing each argument straight to
  // the constructor.
  public static MembersInjector<Main> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider,
      Provider<DeepLinking> deepLinkingProvider,
      Provider<AnalyticsService> analyticsTrackerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<GeneralInfo> generalInfoProvider,
      Provider<MyLibraryCatalog> myLibraryCatalogProvider) {
    return new Main_MembersInjector(viewModelProvider, userProfileRepositoryProvider, userSettingsProvider, appConfigurationProvider, resourceUrlDownloaderProvider, deepLinkingProvider, analyticsTrackerProvider, serviceManagerProvider, generalInfoProvider, myLibraryCatalogProvider);
  }

  // Fields are set one after another in this fixed order, and each value is fetched just before
  // its setter runs. If a provider throws, the fields before it are already written and the ones
  // after it stay untouched, so a partly injected Main can remain. Calling this twice fetches
  // fresh values and overwrites all ten fields.
  @Override
  public void injectMembers(Main instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectResourceUrlDownloader(instance, resourceUrlDownloaderProvider.get());
    injectDeepLinking(instance, deepLinkingProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectServiceManager(instance, serviceManagerProvider.get());
    injectGeneralInfo(instance, generalInfoProvider.get());
    injectMyLibraryCatalog(instance, myLibraryCatalogProvider.get());
  }

  // Writes one field directly, without going through any method on Main; the annotation records
  // the full name of that field. The same pattern holds for each inject method below.
  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.viewModelProvider")
  public static void injectViewModelProvider(Main instance,
      ViewModelProvider.Factory viewModelProvider) {
    // No null check: whatever the provider returned, including null, is stored as is.
    instance.viewModelProvider = viewModelProvider;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.userProfileRepository")
  public static void injectUserProfileRepository(Main instance,
      UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.userSettings")
  public static void injectUserSettings(Main instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.appConfiguration")
  public static void injectAppConfiguration(Main instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.resourceUrlDownloader")
  public static void injectResourceUrlDownloader(Main instance,
      ResourceUrlDownloader resourceUrlDownloader) {
    instance.resourceUrlDownloader = resourceUrlDownloader;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.deepLinking")
  public static void injectDeepLinking(Main instance, DeepLinking deepLinking) {
    instance.deepLinking = deepLinking;
  }

  // The AnalyticsService value lands in the field named analyticsTracker.
  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.analyticsTracker")
  public static void injectAnalyticsTracker(Main instance, AnalyticsService analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.serviceManager")
  public static void injectServiceManager(Main instance, ServiceManager serviceManager) {
    instance.serviceManager = serviceManager;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.generalInfo")
  public static void injectGeneralInfo(Main instance, GeneralInfo generalInfo) {
    instance.generalInfo = generalInfo;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.Main.myLibraryCatalog")
  public static void injectMyLibraryCatalog(Main instance, MyLibraryCatalog myLibraryCatalog) {
    // Written last by injectMembers, so this field stays unset whenever any provider fails.
    instance.myLibraryCatalog = myLibraryCatalog;
  }
}
