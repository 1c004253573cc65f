/*
 * Builds a new PublicationCatalogViewModel on each get() call from nine dependency providers,
 * through Dagger's Factory interface. The constructor and create only store the providers. get()
 * asks each provider for a value and passes the nine results, in constructor order, to
 * newInstance, which calls the view model constructor. Nothing here caches a value or a view
 * model, so whether two view models share a dependency depends only on how each provider behaves.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens;

import com.lanvinix.pressreader.android.domain.interactor.CatalogCategoriesInteractor;
import com.lanvinix.pressreader.android.domain.interactor.GetCatalogSettingsUseCase;
import com.lanvinix.pressreader.android.domain.interactor.HotzoneStatusInteractor;
import com.lanvinix.pressreader.android.domain.interactor.PublicationCategoryProvider;
import com.lanvinix.pressreader.android.presentation.ui.mapper.CatalogItemMapper;
import com.lanvinix.pressreader.android.presentation.ui.mapper.FilterListMapper;
import com.evsanor.pressreader.android.core.ServiceManager;

import com.lanvinix.pressreader.android.presentation.ui.screens.helper.MyLibraryHelper;
import catalog.repository.CategoryFlowSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsCatalogViewModel_Factory implements Factory<PublicationCatalogViewModel> {
  private final Provider<PublicationCategoryProvider> getPublicationsCatalogUseCaseProvider;

  private final Provider<CatalogCategoriesInteractor> getPublicationCategoriesUseCaseProvider;

  private final Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider;

  private final Provider<GetCatalogSettingsUseCase> catalogSettingsUseCaseProvider;

  private final Provider<CatalogItemMapper> catalogItemMapperProvider;

  private final Provider<FilterListMapper> publicationFilterMapperProvider;

  private final Provider<MyLibraryHelper> myLibraryHelperProvider;

  private final Provider<CategoryFlowSource> accessRepositoryProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * Stores the nine providers without calling them and without a null check. A null provider only
   * fails later, with a NullPointerException, when get() reaches it.
   */
  public PublicationsCatalogViewModel_Factory(
      Provider<PublicationCategoryProvider> getPublicationsCatalogUseCaseProvider,
      Provider<CatalogCategoriesInteractor> getPublicationCategoriesUseCaseProvider,
      Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider,
      Provider<GetCatalogSettingsUseCase> catalogSettingsUseCaseProvider,
      Provider<CatalogItemMapper> catalogItemMapperProvider,
      Provider<FilterListMapper> publicationFilterMapperProvider,
      Provider<MyLibraryHelper> myLibraryHelperProvider,
      Provider<CategoryFlowSource> accessRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.getPublicationsCatalogUseCaseProvider = getPublicationsCatalogUseCaseProvider;
    this.getPublicationCategoriesUseCaseProvider = getPublicationCategoriesUseCaseProvider;
    this.getHotSpotStatusUseCaseProvider = getHotSpotStatusUseCaseProvider;
    this.catalogSettingsUseCaseProvider = catalogSettingsUseCaseProvider;
    this.catalogItemMapperProvider = catalogItemMapperProvider;
    this.publicationFilterMapperProvider = publicationFilterMapperProvider;
    this.myLibraryHelperProvider = myLibraryHelperProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public PublicationCatalogViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order, nine
    // get() calls per view model. If one of them throws, the providers after it are not asked and
    // no view model is returned.
    return newInstance(getPublicationsCatalogUseCaseProvider.get(), getPublicationCategoriesUseCaseProvider.get(), getHotSpotStatusUseCaseProvider.get(), catalogSettingsUseCaseProvider.get(), catalogItemMapperProvider.get(), publicationFilterMapperProvider.get(), myLibraryHelperProvider.get(), accessRepositoryProvider.get(), serviceManagerProvider.get());
  }

  /**
   * Gives the same result as calling the constructor and takes the providers in the same order.
   */
  public static PublicationsCatalogViewModel_Factory create(
      Provider<PublicationCategoryProvider> getPublicationsCatalogUseCaseProvider,
      Provider<CatalogCategoriesInteractor> getPublicationCategoriesUseCaseProvider,
      Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider,
      Provider<GetCatalogSettingsUseCase> catalogSettingsUseCaseProvider,
      Provider<CatalogItemMapper> catalogItemMapperProvider,
      Provider<FilterListMapper> publicationFilterMapperProvider,
      Provider<MyLibraryHelper> myLibraryHelperProvider,
      Provider<CategoryFlowSource> accessRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new PublicationsCatalogViewModel_Factory(getPublicationsCatalogUseCaseProvider, getPublicationCategoriesUseCaseProvider, getHotSpotStatusUseCaseProvider, catalogSettingsUseCaseProvider, catalogItemMapperProvider, publicationFilterMapperProvider, myLibraryHelperProvider, accessRepositoryProvider, serviceManagerProvider);
  }

  /**
   * Lets a caller that already holds all nine dependencies build the view model without providers.
   * The parameter order must match both the PublicationCatalogViewModel constructor and the
   * arguments that get() passes. PublicationsCategoryViewModel_Factory takes several of the same
   * types in a different order, so code copied between the two needs reordering.
   */
  public static PublicationCatalogViewModel newInstance(
      PublicationCategoryProvider getPublicationsCatalogUseCase,
      CatalogCategoriesInteractor getPublicationCategoriesUseCase,
      HotzoneStatusInteractor getHotSpotStatusUseCase,
      GetCatalogSettingsUseCase catalogSettingsUseCase,
      CatalogItemMapper catalogItemMapper, FilterListMapper publicationFilterMapper,
      MyLibraryHelper myLibraryHelper, CategoryFlowSource accessRepository,
      ServiceManager serviceManager) {
    return new PublicationCatalogViewModel(getPublicationsCatalogUseCase, getPublicationCategoriesUseCase, getHotSpotStatusUseCase, catalogSettingsUseCase, catalogItemMapper, publicationFilterMapper, myLibraryHelper, accessRepository, serviceManager);
  }
}
