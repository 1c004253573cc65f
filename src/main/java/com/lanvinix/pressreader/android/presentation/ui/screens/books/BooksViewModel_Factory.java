/*
 * Builds a new BooksCatalogViewModel on each get() call from four dependency providers, through
 * Dagger's Factory interface. The constructor and create only store the providers. get() asks each
 * provider once and passes the four results in constructor order to newInstance, which calls the
 * view model constructor. Nothing is cached here, so sharing of the books interactor, mapper,
 * settings use case or hotzone interactor depends on the providers.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.books;

import com.lanvinix.pressreader.android.domain.interactor.CatalogBooksInteractor;
import com.lanvinix.pressreader.android.domain.interactor.GetCatalogSettingsUseCase;
import com.lanvinix.pressreader.android.domain.interactor.HotzoneStatusInteractor;
import com.lanvinix.pressreader.android.presentation.ui.mapper.CatalogItemMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BooksViewModel_Factory implements Factory<BooksCatalogViewModel> {
  private final Provider<CatalogBooksInteractor> getBooksCatalogUseCaseProvider;

  private final Provider<CatalogItemMapper> catalogItemMapperProvider;

  private final Provider<GetCatalogSettingsUseCase> getCatalogSettingsUseCaseProvider;

  private final Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider;

  /**
   * Stores the four providers without calling them and without a null check. A null provider fails
   * only when get() reaches it.
   */
  public BooksViewModel_Factory(Provider<CatalogBooksInteractor> getBooksCatalogUseCaseProvider,
      Provider<CatalogItemMapper> catalogItemMapperProvider,
      Provider<GetCatalogSettingsUseCase> getCatalogSettingsUseCaseProvider,
      Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider) {
    this.getBooksCatalogUseCaseProvider = getBooksCatalogUseCaseProvider;
    this.catalogItemMapperProvider = catalogItemMapperProvider;
    this.getCatalogSettingsUseCaseProvider = getCatalogSettingsUseCaseProvider;
    this.getHotSpotStatusUseCaseProvider = getHotSpotStatusUseCaseProvider;
  }

  @Override
  public BooksCatalogViewModel get() {
    // The arguments are evaluated left to right, so each view model costs four provider calls in
    // this order. An exception from any provider stops the build before the constructor runs.
    return newInstance(getBooksCatalogUseCaseProvider.get(), catalogItemMapperProvider.get(), getCatalogSettingsUseCaseProvider.get(), getHotSpotStatusUseCaseProvider.get());
  }

  public static BooksViewModel_Factory create(
      Provider<CatalogBooksInteractor> getBooksCatalogUseCaseProvider,
      Provider<CatalogItemMapper> catalogItemMapperProvider,
      Provider<GetCatalogSettingsUseCase> getCatalogSettingsUseCaseProvider,
      Provider<HotzoneStatusInteractor> getHotSpotStatusUseCaseProvider) {
    // Gives the same result as calling the constructor.
    return new BooksViewModel_Factory(getBooksCatalogUseCaseProvider, catalogItemMapperProvider, getCatalogSettingsUseCaseProvider, getHotSpotStatusUseCaseProvider);
  }

  /**
   * Builds the view model from ready-made dependencies and skips the providers. The order is books
   * interactor, mapper, settings use case, hotzone interactor, and it must match the
   * BooksCatalogViewModel constructor and the arguments that get() passes.
   */
  public static BooksCatalogViewModel newInstance(
      CatalogBooksInteractor getBooksCatalogUseCase, CatalogItemMapper catalogItemMapper,
      GetCatalogSettingsUseCase getCatalogSettingsUseCase,
      HotzoneStatusInteractor getHotSpotStatusUseCase) {
    return new BooksCatalogViewModel(getBooksCatalogUseCase, catalogItemMapper, getCatalogSettingsUseCase, getHotSpotStatusUseCase);
  }
}
