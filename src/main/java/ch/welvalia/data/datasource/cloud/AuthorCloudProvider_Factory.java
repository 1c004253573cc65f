/*
 * Dagger-generated factory that produces an AuthorRepository from an ApolloClient and an
 * AuthorMapper. Both dependencies are held as providers and are resolved only inside get, so
 * creating the factory triggers no lookups.
 */
package ch.welvalia.data.datasource.cloud;

import app.content2.AuthorRepository;

import ch.welvalia.data.datasource.mapper.AuthorMapper;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthorCloudProvider_Factory implements Factory<AuthorRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AuthorMapper> mapperProvider;

  public AuthorCloudProvider_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<AuthorMapper> mapperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call resolves the client first and then the mapper, and builds a fresh repository;
   * nothing is cached in this factory.
   */
  @Override
  public AuthorRepository get() {
    return newInstance(apolloClientProvider.get(), mapperProvider.get());
  }

  public static AuthorCloudProvider_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<AuthorMapper> mapperProvider) {
    return new AuthorCloudProvider_Factory(apolloClientProvider, mapperProvider);
  }

  /**
   * Static entry point used by get, also usable without providers; the argument order must match
   * the AuthorRepository constructor.
   */
  public static AuthorRepository newInstance(ApolloClient apolloClient, AuthorMapper mapper) {
    return new AuthorRepository(apolloClient, mapper);
  }
}
