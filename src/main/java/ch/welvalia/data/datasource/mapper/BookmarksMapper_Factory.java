/*
 * Dagger-generated factory that wraps a ListItemMapper in a new BookmarkListMapper. The provider
 * passed to create is stored and consulted only when get runs.
 */
package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarksMapper_Factory implements Factory<BookmarkListMapper> {
  private final Provider<ListItemMapper> listMapperProvider;

  public BookmarksMapper_Factory(Provider<ListItemMapper> listMapperProvider) {
    this.listMapperProvider = listMapperProvider;
  }

  /**
   * Resolves the ListItemMapper on each call; the ListItemMapper is itself built by a
   * multi-dependency factory, so resolution here can pull in that whole chain.
   */
  @Override
  public BookmarkListMapper get() {
    return newInstance(listMapperProvider.get());
  }

  public static BookmarksMapper_Factory create(Provider<ListItemMapper> listMapperProvider) {
    return new BookmarksMapper_Factory(listMapperProvider);
  }

  /**
   * Direct constructor wrapper used by get.
   */
  public static BookmarkListMapper newInstance(ListItemMapper listMapper) {
    return new BookmarkListMapper(listMapper);
  }
}
