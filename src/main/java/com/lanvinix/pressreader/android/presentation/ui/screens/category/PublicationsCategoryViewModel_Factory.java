/*
 * Builds a new CategoryViewModel2 on each get() call from nine dependency providers, through
 * Dagger's Factory interface. The constructor and create only store the providers. get() asks each
 * one and passes the results in constructor order to newInstance, which calls the
 * CategoryViewModel2 constructor. Nothing is cached here, so whether view models share a
 * dependency is decided by the providers alone.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.category;

import com.lanvinix.pressreader.android.domain.interactor.CatalogCategoryInteractor;
import com.lanvinix.pressreader.android.domain.interactor.CatalogFilterInteractor;
import com.lanvinix.pressreader.android.domain.interactor.HotzoneStatusInteractor;
import com.lanvinix.pressreader.android.domain.interactor.PublicationCategoryProvider;
import com.lanvinix.pressreader.android.presentation.ui.mapper.CatalogItemMapper;
import com.lanvinix.pressreader.android.presentation.ui.mapper.FilterListMapper;
import com.evsanor.pressreader.android.core.ServiceManager;

import com.lanvinix.pressreader.android.presentation.ui.screens.helper.MyLibraryHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import catalog.repository.CategoryFlowSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsCategoryViewModel_Factory implements Factory<CategoryViewModel2> {
  private final Provider<PublicationCategoryProvider> getPublicationsCatalogUseCaseProvider;

  private final Provider<CatalogCategoryInteractor> getPublicationsCategoryUseCaseProvider;

  private final Provider<CatalogFilterInteractor> getCategoriesFiltersUseCaseProvider;

  private final Provider<MyLibraryHelper> myLibraryHelperProvider;

  private final Provider<CategoryFlowSource> accessRepositoryProvider;

  private final Provider<CatalogItemMapper> catalogItemMapperProvider;

  private final Provider<FilterListMapper> publicationTopLevelFilterMapperProvider;

  private final Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * Stores the nine providers without calling them and without a null check. A null provider fails
   * with a NullPointerException only once get() reaches it.
   */
  public PublicationsCategoryViewModel_Factory(
      Provider<PublicationCategoryProvider> getPublicationsCatalogUseCaseProvider,
      Provider<CatalogCategoryInteractor> getPublicationsCategoryUseCaseProvider,
      Provider<CatalogFilterInteractor> getCategoriesFiltersUseCaseProvider,
      Provider<MyLibraryHelper> myLibraryHelperProvider,
      Provider<CategoryFlowSource> accessRepositoryProvider,
      Provider<CatalogItemMapper> catalogItemMapperProvider,
      Provider<FilterListMapper> publicationTopLevelFilterMapperProvider,
      Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.getPublicationsCatalogUseCaseProvider = getPublicationsCatalogUseCaseProvider;
    this.getPublicationsCategoryUseCaseProvider = getPublicationsCategoryUseCaseProvider;
    this.getCategoriesFiltersUseCaseProvider = getCategoriesFiltersUseCaseProvider;
    this.myLibraryHelperProvider = myLibraryHelperProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.catalogItemMapperProvider = catalogItemMapperProvider;
    this.publicationTopLevelFilterMapperProvider = publicationTopLevelFilterMapperProvider;
    this.getHotSpotStatusUseCaseProvider = getHotSpotStatusUseCaseProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public CategoryViewModel2 get() {
    // Each call asks the nine providers left to right, in the order of their arguments, and so
    // makes nine get() calls per view model. If one provider throws, the later ones are not asked
    // and no view model is returned.
    return newInstance(getPublicationsCatalogUseCaseProvider.get(), getPublicationsCategoryUseCaseProvider.get(), getCategoriesFiltersUseCaseProvider.get(), myLibraryHelperProvider.get(), accessRepositoryProvider.get(), catalogItemMapperProvider.get(), publicationTopLevelFilterMapperProvider.get(), getHotSpotStatusUseCaseProvider.get(), serviceManagerProvider.get());
  }

  public static PublicationsCategoryViewModel_Factory create(
      Provider<PublicationCategoryProvider> getPublicationsCatalogUseCaseProvider,
      Provider<CatalogCategoryInteractor> getPublicationsCategoryUseCaseProvider,
      Provider<CatalogFilterInteractor> getCategoriesFiltersUseCaseProvider,
      Provider<MyLibraryHelper> myLibraryHelperProvider,
      Provider<CategoryFlowSource> accessRepositoryProvider,
      Provider<CatalogItemMapper> catalogItemMapperProvider,
      Provider<FilterListMapper> publicationTopLevelFilterMapperProvider,
      Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    // Gives the same result as calling the constructor and takes the providers in the same order.
    return new PublicationsCategoryViewModel_Factory(getPublicationsCatalogUseCaseProvider, getPublicationsCategoryUseCaseProvider, getCategoriesFiltersUseCaseProvider, myLibraryHelperProvider, accessRepositoryProvider, catalogItemMapperProvider, publicationTopLevelFilterMapperProvider, getHotSpotStatusUseCaseProvider, serviceManagerProvider);
  }

  /**
   * Lets a caller that already holds the dependencies skip the providers. The order must match the
   * CategoryViewModel2 constructor and the arguments that get() passes. It differs from
   * PublicationsCatalogViewModel_Factory.newInstance: for example, MyLibraryHelper is fourth here
   * but seventh there, and ServiceManager is last in both.
   */
  public static CategoryViewModel2 newInstance(
      PublicationCategoryProvider getPublicationsCatalogUseCase,
      CatalogCategoryInteractor getPublicationsCategoryUseCase,
      CatalogFilterInteractor getCategoriesFiltersUseCase, MyLibraryHelper myLibraryHelper,
      CategoryFlowSource accessRepository, CatalogItemMapper catalogItemMapper,
      FilterListMapper publicationTopLevelFilterMapper, HotzoneStatusInteractor getHotSpotStatusUseCase,
      ServiceManager serviceManager) {
    return new CategoryViewModel2(getPublicationsCatalogUseCase, getPublicationsCategoryUseCase, getCategoriesFiltersUseCase, myLibraryHelper, accessRepository, catalogItemMapper, publicationTopLevelFilterMapper, getHotSpotStatusUseCase, serviceManager);
  }
}
