package com.lanvinix.pressreader.android.presentation.ui.mapper;

import com.lanvinix.pressreader.android.presentation.ui.mapper.publication.BookItemMapper;
import com.lanvinix.pressreader.android.presentation.ui.mapper.publication.PublicationButtonMapper;
import com.lanvinix.pressreader.android.presentation.ui.mapper.publication.PublicationItemMapper;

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
    "rawtypes"
})
public final class CatalogItemMapper_Factory implements Factory<CatalogItemMapper> {
  private final Provider<PublicationButtonMapper> publicationButtonMapperProvider;

  private final Provider<PublicationItemMapper> publicationItemMapperProvider;

  private final Provider<BookItemMapper> bookItemMapperProvider;

  // Provider order must match create and newInstance: button mapper first, then item mapper, then
  // book mapper. The three types differ, so a swap fails to compile rather than assigning a mapper
  // to the wrong slot.
  public CatalogItemMapper_Factory(
      Provider<PublicationButtonMapper> publicationButtonMapperProvider,
      Provider<PublicationItemMapper> publicationItemMapperProvider,
      Provider<BookItemMapper> bookItemMapperProvider) {
    this.publicationButtonMapperProvider = publicationButtonMapperProvider;
    this.publicationItemMapperProvider = publicationItemMapperProvider;
    this.bookItemMapperProvider = bookItemMapperProvider;
  }

  @Override
  public CatalogItemMapper get() {
    // Java evaluates the three provider calls left to right, so the button mapper is obtained
    // before the item and book mappers.
    return newInstance(publicationButtonMapperProvider.get(), publicationItemMapperProvider.get(), bookItemMapperProvider.get());
  }

  public static CatalogItemMapper_Factory create(
      Provider<PublicationButtonMapper> publicationButtonMapperProvider,
      Provider<PublicationItemMapper> publicationItemMapperProvider,
      Provider<BookItemMapper> bookItemMapperProvider) {
    return new CatalogItemMapper_Factory(publicationButtonMapperProvider, publicationItemMapperProvider, bookItemMapperProvider);
  }

  public static CatalogItemMapper newInstance(PublicationButtonMapper publicationButtonMapper,
      PublicationItemMapper publicationItemMapper, BookItemMapper bookItemMapper) {
    return new CatalogItemMapper(publicationButtonMapper, publicationItemMapper, bookItemMapper);
  }
}
