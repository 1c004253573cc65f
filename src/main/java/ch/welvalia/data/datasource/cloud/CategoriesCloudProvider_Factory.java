/*
 * Dagger-generated factory whose product is a MenuRepository, built from an ApolloClient and a
 * CategoryMapper. Dependency lookup is deferred: the providers are only read inside get.
 */
package ch.welvalia.data.datasource.cloud;

import app.content2.MenuRepository;

import ch.welvalia.data.datasource.mapper.CategoryMapper;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoriesCloudProvider_Factory implements Factory<MenuRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<CategoryMapper> mapperProvider;

  public CategoriesCloudProvider_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<CategoryMapper> mapperProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * A new MenuRepository is constructed on every call, with the client resolved before the mapper;
   * this factory keeps no instance.
   */
  @Override
  public MenuRepository get() {
    return newInstance(apolloClientProvider.get(), mapperProvider.get());
  }

  public static CategoriesCloudProvider_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<CategoryMapper> mapperProvider) {
    return new CategoriesCloudProvider_Factory(apolloClientProvider, mapperProvider);
  }

  /**
   * Direct construction path used by get; it takes the client first and the CategoryMapper second,
   * as the MenuRepository constructor does.
   */
  public static MenuRepository newInstance(ApolloClient apolloClient, CategoryMapper mapper) {
    return new MenuRepository(apolloClient, mapper);
  }
}
