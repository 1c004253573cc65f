/*
 * Creates PublicationsHubViewModel objects from eleven collaborators, including configuration, the
 * books and featured content repositories, notification permission helpers, deep linking, trial
 * eligibility, the hotzone repository, co-branding use cases and the Braze repository. The
 * constructor and create only store one provider per collaborator, and nothing is resolved at that
 * point. Each get call resolves all eleven values and passes them positionally through newInstance
 * to the view model constructor. No view model is kept, so every get produces a new one.
 */
package com.evsanor.pressreader.android.publications.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.subscription.TrialEligibilityDelegate;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase;
import com.evsanor.pressreader.android.publications.repository.BrazeRepository;
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository;
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublicationsHubViewModel_Factory implements Factory<PublicationsHubViewModel> {
  // Holds the same AppConfiguration type that the other factories name appConfigurationProvider.
  // Only the field name differs here.
  private final Provider<AppConfiguration> appConfigProvider;

  // BooksRepository is also requested by PublicationsListViewModel_Factory and injected into
  // BooksRowView and FilterButtonsView. Whether these all receive one object depends on how this
  // provider is bound, not on this class.
  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<PermissionHelperWrapper> permissionHelperWrapperProvider;

  // If this is backed by BrazeRepository_Factory, each get here also builds a new repository from
  // a Braze client and a card mapper, unless that binding is wrapped so it reuses one instance.
  private final Provider<BrazeRepository> brazeRepositoryProvider;

  private final Provider<DeepLinking> deepLinkingProvider;

  // Kept beside permissionHelperWrapperProvider. The factory only passes both to the view model
  // and does not use either itself.
  private final Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider;

  private final Provider<TrialEligibilityDelegate> trialEligibilityDelegateProvider;

  private final Provider<HotzoneRepository> hotzoneRepositoryProvider;

  // The co-branding use cases and featured content repository are also supplied to
  // PublicationsListViewModel_Factory, so changes to these types affect both view models.
  private final Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider;

  private final Provider<FeaturedContentRepository> featuredContentRepositoryProvider;

  // All eleven provider types are distinct, so passing arguments in the wrong order is a compile
  // error rather than a silent miswiring. Adding a dependency means changing this constructor,
  // create, get and newInstance together.
  public PublicationsHubViewModel_Factory(Provider<AppConfiguration> appConfigProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<PermissionHelperWrapper> permissionHelperWrapperProvider,
      Provider<BrazeRepository> brazeRepositoryProvider,
      Provider<DeepLinking> deepLinkingProvider,
      Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider,
      Provider<TrialEligibilityDelegate> trialEligibilityDelegateProvider,
      Provider<HotzoneRepository> hotzoneRepositoryProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.permissionHelperWrapperProvider = permissionHelperWrapperProvider;
    this.brazeRepositoryProvider = brazeRepositoryProvider;
    this.deepLinkingProvider = deepLinkingProvider;
    this.showRequestNotificationPermissionUseCaseProvider = showRequestNotificationPermissionUseCaseProvider;
    this.trialEligibilityDelegateProvider = trialEligibilityDelegateProvider;
    this.hotzoneRepositoryProvider = hotzoneRepositoryProvider;
    this.getCoBrandingUseCasesProvider = getCoBrandingUseCasesProvider;
    this.featuredContentRepositoryProvider = featuredContentRepositoryProvider;
  }

  @Override
  public PublicationsHubViewModel get() {
    // Resolves every dependency eagerly and in parameter order, from appConfig to
    // featuredContentRepository, before the constructor runs. For example, if the fifth provider,
    // the Braze repository, throws, the first four values are already obtained and the view model
    // is never created.
    return newInstance(appConfigProvider.get(), booksRepositoryProvider.get(), resourcesManagerProvider.get(), permissionHelperWrapperProvider.get(), brazeRepositoryProvider.get(), deepLinkingProvider.get(), showRequestNotificationPermissionUseCaseProvider.get(), trialEligibilityDelegateProvider.get(), hotzoneRepositoryProvider.get(), getCoBrandingUseCasesProvider.get(), featuredContentRepositoryProvider.get());
  }

  public static PublicationsHubViewModel_Factory create(
      Provider<AppConfiguration> appConfigProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<PermissionHelperWrapper> permissionHelperWrapperProvider,
      Provider<BrazeRepository> brazeRepositoryProvider,
      Provider<DeepLinking> deepLinkingProvider,
      Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider,
      Provider<TrialEligibilityDelegate> trialEligibilityDelegateProvider,
      Provider<HotzoneRepository> hotzoneRepositoryProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    // Only forwards to the constructor. Callers that build the factory through create get the same
    // behavior as calling the constructor directly.
    return new PublicationsHubViewModel_Factory(appConfigProvider, booksRepositoryProvider, resourcesManagerProvider, permissionHelperWrapperProvider, brazeRepositoryProvider, deepLinkingProvider, showRequestNotificationPermissionUseCaseProvider, trialEligibilityDelegateProvider, hotzoneRepositoryProvider, getCoBrandingUseCasesProvider, featuredContentRepositoryProvider);
  }

  public static PublicationsHubViewModel newInstance(AppConfiguration appConfig,
      BooksRepository booksRepository, ResourcesManager resourcesManager,
      PermissionHelperWrapper permissionHelperWrapper, BrazeRepository brazeRepository,
      DeepLinking deepLinking,
      ShowRequestNotificationPermissionUseCase showRequestNotificationPermissionUseCase,
      TrialEligibilityDelegate trialEligibilityDelegate, HotzoneRepository hotzoneRepository,
      GetCoBrandingUseCases getCoBrandingUseCases,
      FeaturedContentRepository featuredContentRepository) {
    // Forwards the eleven values unchanged and in the same order. Tests or other callers can use
    // this to build the view model from ready objects without providers.
    return new PublicationsHubViewModel(appConfig, booksRepository, resourcesManager, permissionHelperWrapper, brazeRepository, deepLinking, showRequestNotificationPermissionUseCase, trialEligibilityDelegate, hotzoneRepository, getCoBrandingUseCases, featuredContentRepository);
  }
}
