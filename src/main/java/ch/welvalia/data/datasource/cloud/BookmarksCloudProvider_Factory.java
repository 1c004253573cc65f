/*
 * Dagger-generated factory that produces a BookmarkRepository from an ApolloClient and a
 * BookmarkListMapper. The two providers passed to create are stored unchanged and are not
 * consulted until get runs.
 */
package ch.welvalia.data.datasource.cloud;

import app.content2.BookmarkRepository;

import ch.welvalia.data.datasource.mapper.BookmarkListMapper;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarksCloudProvider_Factory implements Factory<BookmarkRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<BookmarkListMapper> mapperProvider;

  public BookmarksCloudProvider_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<BookmarkListMapper> mapperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Resolves the client and then the mapper on each call and returns a newly constructed
   * repository, so two calls give two separate instances unless scoping is applied elsewhere.
   */
  @Override
  public BookmarkRepository get() {
    return newInstance(apolloClientProvider.get(), mapperProvider.get());
  }

  public static BookmarksCloudProvider_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<BookmarkListMapper> mapperProvider) {
    return new BookmarksCloudProvider_Factory(apolloClientProvider, mapperProvider);
  }

  /**
   * Shared by get and by callers that already hold both dependencies; the argument order follows
   * the BookmarkRepository constructor.
   */
  public static BookmarkRepository newInstance(ApolloClient apolloClient,
      BookmarkListMapper mapper) {
    return new BookmarkRepository(apolloClient, mapper);
  }
}
