/*
 * Dagger-generated factory that yields a DetailRepository from an ApolloClient and a
 * DetailEntityMapper. Holding providers instead of instances means neither dependency is built
 * until get is called.
 */
package ch.welvalia.data.datasource.cloud;

import app.content2.DetailRepository;

import ch.welvalia.data.datasource.mapper.DetailEntityMapper;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailCloudProvider_Factory implements Factory<DetailRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<DetailEntityMapper> mapperProvider;

  public DetailCloudProvider_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<DetailEntityMapper> mapperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Every call resolves both providers, the client before the mapper, and returns a fresh
   * DetailRepository; no caching happens at this level.
   */
  @Override
  public DetailRepository get() {
    return newInstance(apolloClientProvider.get(), mapperProvider.get());
  }

  public static DetailCloudProvider_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<DetailEntityMapper> mapperProvider) {
    return new DetailCloudProvider_Factory(apolloClientProvider, mapperProvider);
  }

  /**
   * Static constructor wrapper used by get; callers with ready-made dependencies can use it
   * without any providers.
   */
  public static DetailRepository newInstance(ApolloClient apolloClient, DetailEntityMapper mapper) {
    return new DetailRepository(apolloClient, mapper);
  }
}
