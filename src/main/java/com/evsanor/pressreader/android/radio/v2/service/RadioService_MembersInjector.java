/*
 * Fills three fields of a RadioService instance (radio repository, browse tree and analytics
 * service) from providers passed in at construction. injectMembers pulls one value from each
 * provider and hands it to a static setter that assigns the field directly, so those fields must
 * be visible from this package. Each static setter can also be called alone to set a single field.
 * create builds the injector and returns it typed as the MembersInjector interface.
 */
package com.evsanor.pressreader.android.radio.v2.service;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.radio.net.RadioRepository;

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
public final class RadioService_MembersInjector implements MembersInjector<RadioService> {
  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<BrowseTree> browseTreeProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public RadioService_MembersInjector(Provider<RadioRepository> radioRepositoryProvider,
      Provider<BrowseTree> browseTreeProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.browseTreeProvider = browseTreeProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<RadioService> create(
      Provider<RadioRepository> radioRepositoryProvider, Provider<BrowseTree> browseTreeProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RadioService_MembersInjector(radioRepositoryProvider, browseTreeProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(RadioService instance) {
    // get() runs on every injection, so whether an instance receives a shared or a fresh object
    // depends on each provider, not on this class. Fields are set in the order repository, browse
    // tree, analytics.
    injectRadioRepository(instance, radioRepositoryProvider.get());
    injectBrowseTree(instance, browseTreeProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  // The annotation records the fully qualified name of the field this setter writes.
  @InjectedFieldSignature("com.evsanor.pressreader.android.radio.v2.service.RadioService.radioRepository")
  public static void injectRadioRepository(RadioService instance, RadioRepository radioRepository) {
    instance.radioRepository = radioRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.radio.v2.service.RadioService.browseTree")
  public static void injectBrowseTree(RadioService instance, BrowseTree browseTree) {
    instance.browseTree = browseTree;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.radio.v2.service.RadioService.analyticsService")
  public static void injectAnalyticsService(RadioService instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
