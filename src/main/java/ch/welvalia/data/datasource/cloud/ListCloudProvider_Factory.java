/*
 * Dagger-generated factory whose product is a CategoryRepository, built from an ApolloClient and a
 * ListItemMapper. The providers given to create are kept as they are and read only when get runs.
 */
package ch.welvalia.data.datasource.cloud;

import app.content2.CategoryRepository;

import ch.welvalia.data.datasource.mapper.ListItemMapper;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ListCloudProvider_Factory implements Factory<CategoryRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<ListItemMapper> mapperProvider;

  public ListCloudProvider_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<ListItemMapper> mapperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Resolves the client, then the mapper, and constructs a new CategoryRepository on each call, so
   * this factory never hands out a shared instance itself.
   */
  @Override
  public CategoryRepository get() {
    return newInstance(apolloClientProvider.get(), mapperProvider.get());
  }

  public static ListCloudProvider_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<ListItemMapper> mapperProvider) {
    return new ListCloudProvider_Factory(apolloClientProvider, mapperProvider);
  }

  /**
   * Plain constructor call used by get; the parameter order mirrors the CategoryRepository
   * constructor.
   */
  public static CategoryRepository newInstance(ApolloClient apolloClient, ListItemMapper mapper) {
    return new CategoryRepository(apolloClient, mapper);
  }
}
