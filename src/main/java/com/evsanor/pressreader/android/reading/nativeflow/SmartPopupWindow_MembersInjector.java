/*
 * Injects the two dependency fields of a SmartPopupWindow for Dagger. The constructor or the
 * create factory keeps one Provider for each field. injectMembers takes one value from each
 * Provider and writes it into the window through the matching static method, the collections
 * service before the app configuration.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SmartPopupWindow_MembersInjector implements MembersInjector<SmartPopupWindow> {
  private final Provider<CollectionsDataService> mCollectionsServiceProvider;

  private final Provider<AppConfiguration> mAppConfigurationProvider;

  public SmartPopupWindow_MembersInjector(Provider<CollectionsDataService> mCollectionsServiceProvider,
      Provider<AppConfiguration> mAppConfigurationProvider) {
    this.mCollectionsServiceProvider = mCollectionsServiceProvider;
    this.mAppConfigurationProvider = mAppConfigurationProvider;
  }

  public static MembersInjector<SmartPopupWindow> create(
      Provider<CollectionsDataService> mCollectionsServiceProvider,
      Provider<AppConfiguration> mAppConfigurationProvider) {
    return new SmartPopupWindow_MembersInjector(mCollectionsServiceProvider, mAppConfigurationProvider);
  }

  /**
   * Each call asks both Providers again and overwrites both fields, so injecting the same window
   * twice reassigns them.
   */
  @Override
  public void injectMembers(SmartPopupWindow instance) {
    injectMCollectionsService(instance, mCollectionsServiceProvider.get());
    injectMAppConfiguration(instance, mAppConfigurationProvider.get());
  }

  /**
   * Plain assignment with no null check; the annotation records the target field, so either static
   * writer can also be used outside injectMembers.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow.mCollectionsService")
  public static void injectMCollectionsService(SmartPopupWindow instance,
      CollectionsDataService mCollectionsService) {
    instance.mCollectionsService = mCollectionsService;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow.mAppConfiguration")
  public static void injectMAppConfiguration(SmartPopupWindow instance,
      AppConfiguration mAppConfiguration) {
    instance.mAppConfiguration = mAppConfiguration;
  }
}
