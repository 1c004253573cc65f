package ch.welvalia.data.datasource.cloud;

import content.SearchRepository;

import ch.welvalia.data.datasource.mapper.SearchMapper;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory producing SearchRepository from an ApolloClient and a SearchMapper. Lookup of
 * both is deferred until get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchCloudProvider_Factory implements Factory<SearchRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<SearchMapper> mapperProvider;

  public SearchCloudProvider_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<SearchMapper> mapperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchRepository get() {
    // Each call resolves the providers and constructs a fresh SearchRepository, passing the client
    // before the mapper.
    return newInstance(apolloClientProvider.get(), mapperProvider.get());
  }

  public static SearchCloudProvider_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<SearchMapper> mapperProvider) {
    return new SearchCloudProvider_Factory(apolloClientProvider, mapperProvider);
  }

  public static SearchRepository newInstance(ApolloClient apolloClient, SearchMapper mapper) {
    return new SearchRepository(apolloClient, mapper);
  }
}
