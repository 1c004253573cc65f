/*
 * Builds PublicationDetailsViewModel2 instances for Dagger from eleven providers covering issue
 * fetching and mapping, the service manager, subscription status and management, following,
 * category flow, library lookup and app configuration. The constructor or the static create method
 * only stores the providers; each get call then pulls one value from every provider, in
 * constructor order, and hands them to newInstance, which calls the view model constructor.
 * Nothing is cached here, so whether two view models share a dependency depends on each provider's
 * own scope.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.details;

import com.lanvinix.pressreader.android.presentation.ui.screens.helper.MyLibraryHelper;

import catalog.repository.CategoryFlowSource;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.lanvinix.pressreader.android.domain.interactor.issue.IssueFetcher;
import com.lanvinix.pressreader.android.domain.interactor.issue.IssueFlowUseCase;
import com.lanvinix.pressreader.android.domain.interactor.issue.SubscriptionManager;
import com.lanvinix.pressreader.android.presentation.ui.mapper.issue.IssueMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import follow.FollowUseCase;
import follow.ObserveFollowUseCase;

import issueaccess.GetSubscriptionStatusUseCase;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PublicationDetailsViewModel_Factory implements Factory<PublicationDetailsViewModel2> {
  /**
   * Each provider field is read once per get call and never while the factory is being built.
   */
  private final Provider<IssueFetcher> getIssueUseCaseProvider;

  private final Provider<IssueFlowUseCase> getLatestIssuesUseCaseProvider;

  private final Provider<IssueMapper> issueInfoItemMapperProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<GetSubscriptionStatusUseCase> getSubscriptionStatusUseCaseProvider;

  private final Provider<FollowUseCase> followPublicationUseCaseProvider;

  private final Provider<ObserveFollowUseCase> getPublicationFollowUseCaseProvider;

  private final Provider<SubscriptionManager> manageSubscriptionUseCaseProvider;

  /**
   * The injected type is CategoryFlowSource, whatever the field name suggests; the type alone
   * decides which binding is supplied.
   */
  private final Provider<CategoryFlowSource> accessRepositoryProvider;

  private final Provider<MyLibraryHelper> myLibraryHelperProvider;

  private final Provider<AppConfiguration> applicationConfigurationProvider;

  /**
   * Stores the providers without calling them, so building this factory creates none of the
   * dependencies.
   */
  public PublicationDetailsViewModel_Factory(Provider<IssueFetcher> getIssueUseCaseProvider,
      Provider<IssueFlowUseCase> getLatestIssuesUseCaseProvider,
      Provider<IssueMapper> issueInfoItemMapperProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<GetSubscriptionStatusUseCase> getSubscriptionStatusUseCaseProvider,
      Provider<FollowUseCase> followPublicationUseCaseProvider,
      Provider<ObserveFollowUseCase> getPublicationFollowUseCaseProvider,
      Provider<SubscriptionManager> manageSubscriptionUseCaseProvider,
      Provider<CategoryFlowSource> accessRepositoryProvider,
      Provider<MyLibraryHelper> myLibraryHelperProvider,
      Provider<AppConfiguration> applicationConfigurationProvider) {
    this.getIssueUseCaseProvider = getIssueUseCaseProvider;
    this.getLatestIssuesUseCaseProvider = getLatestIssuesUseCaseProvider;
    this.issueInfoItemMapperProvider = issueInfoItemMapperProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.getSubscriptionStatusUseCaseProvider = getSubscriptionStatusUseCaseProvider;
    this.followPublicationUseCaseProvider = followPublicationUseCaseProvider;
    this.getPublicationFollowUseCaseProvider = getPublicationFollowUseCaseProvider;
    this.manageSubscriptionUseCaseProvider = manageSubscriptionUseCaseProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.myLibraryHelperProvider = myLibraryHelperProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  @Override
  public PublicationDetailsViewModel2 get() {
    // Providers are called in argument order; if one throws, the build stops before any view model
    // exists.
    return newInstance(getIssueUseCaseProvider.get(), getLatestIssuesUseCaseProvider.get(), issueInfoItemMapperProvider.get(), serviceManagerProvider.get(), getSubscriptionStatusUseCaseProvider.get(), followPublicationUseCaseProvider.get(), getPublicationFollowUseCaseProvider.get(), manageSubscriptionUseCaseProvider.get(), accessRepositoryProvider.get(), myLibraryHelperProvider.get(), applicationConfigurationProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static PublicationDetailsViewModel_Factory create(
      Provider<IssueFetcher> getIssueUseCaseProvider,
      Provider<IssueFlowUseCase> getLatestIssuesUseCaseProvider,
      Provider<IssueMapper> issueInfoItemMapperProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<GetSubscriptionStatusUseCase> getSubscriptionStatusUseCaseProvider,
      Provider<FollowUseCase> followPublicationUseCaseProvider,
      Provider<ObserveFollowUseCase> getPublicationFollowUseCaseProvider,
      Provider<SubscriptionManager> manageSubscriptionUseCaseProvider,
      Provider<CategoryFlowSource> accessRepositoryProvider,
      Provider<MyLibraryHelper> myLibraryHelperProvider,
      Provider<AppConfiguration> applicationConfigurationProvider) {
    return new PublicationDetailsViewModel_Factory(getIssueUseCaseProvider, getLatestIssuesUseCaseProvider, issueInfoItemMapperProvider, serviceManagerProvider, getSubscriptionStatusUseCaseProvider, followPublicationUseCaseProvider, getPublicationFollowUseCaseProvider, manageSubscriptionUseCaseProvider, accessRepositoryProvider, myLibraryHelperProvider, applicationConfigurationProvider);
  }

  /**
   * Takes ready values instead of providers; the argument order must match the
   * PublicationDetailsViewModel2 constructor, which receives the same eleven types in this order.
   */
  public static PublicationDetailsViewModel2 newInstance(IssueFetcher getIssueUseCase,
      IssueFlowUseCase getLatestIssuesUseCase, IssueMapper issueInfoItemMapper,
      ServiceManager serviceManager, GetSubscriptionStatusUseCase getSubscriptionStatusUseCase,
      FollowUseCase followPublicationUseCase, ObserveFollowUseCase getPublicationFollowUseCase,
      SubscriptionManager manageSubscriptionUseCase, CategoryFlowSource accessRepository,
      MyLibraryHelper myLibraryHelper, AppConfiguration applicationConfiguration) {
    return new PublicationDetailsViewModel2(getIssueUseCase, getLatestIssuesUseCase, issueInfoItemMapper, serviceManager, getSubscriptionStatusUseCase, followPublicationUseCase, getPublicationFollowUseCase, manageSubscriptionUseCase, accessRepository, myLibraryHelper, applicationConfiguration);
  }
}
