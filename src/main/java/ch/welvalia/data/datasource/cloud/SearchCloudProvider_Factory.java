package ch.welvalia.data.datasource.cloud;

import app.content2.SearchRepository2;

import ch.welvalia.data.datasource.mapper.ListItemMapper2;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory producing SearchRepository2 from an ApolloClient and a ListItemMapper2. Lookup of
 * both is deferred until get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchCloudProvider_Factory implements Factory<SearchRepository2> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<ListItemMapper2> mapperProvider;

  public SearchCloudProvider_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<ListItemMapper2> mapperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchRepository2 get() {
    // Each call resolves the providers and constructs a fresh SearchRepository2, passing the client
    // before the mapper.
    return newInstance(apolloClientProvider.get(), mapperProvider.get());
  }

  public static SearchCloudProvider_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<ListItemMapper2> mapperProvider) {
    return new SearchCloudProvider_Factory(apolloClientProvider, mapperProvider);
  }

  public static SearchRepository2 newInstance(ApolloClient apolloClient, ListItemMapper2 mapper) {
    return new SearchRepository2(apolloClient, mapper);
  }
}
