/*
 * Builds DetailRepositoryImpl objects from three providers: a DetailRepository source, a
 * DetailCache and a DetailEntityMapper. create() and the constructor just store them. get()
 * resolves each provider at call time and passes the values to newInstance(), which constructs the
 * repository. Since the factory holds no instance, each get() produces a new DetailRepositoryImpl.
 */
package ch.welvalia.data.repository;

import ch.welvalia.data.datasource.mapper.DetailEntityMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.DetailCache;

import javax.inject.Provider;

import app.content2.DetailRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailDataRepository_Factory implements Factory<DetailRepositoryImpl> {
  private final Provider<DetailRepository> detailCloudProvider;

  private final Provider<DetailCache> detailCacheProvider;

  private final Provider<DetailEntityMapper> mapperProvider;

  public DetailDataRepository_Factory(Provider<DetailRepository> detailCloudProvider,
      Provider<DetailCache> detailCacheProvider, Provider<DetailEntityMapper> mapperProvider) {
    this.detailCloudProvider = detailCloudProvider;
    this.detailCacheProvider = detailCacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DetailRepositoryImpl get() {
    // The order detailCloud, detailCache, mapper matches the constructor. Each provider is asked
    // once per call.
    return newInstance(detailCloudProvider.get(), detailCacheProvider.get(), mapperProvider.get());
  }

  public static DetailDataRepository_Factory create(
      Provider<DetailRepository> detailCloudProvider, Provider<DetailCache> detailCacheProvider,
      Provider<DetailEntityMapper> mapperProvider) {
    return new DetailDataRepository_Factory(detailCloudProvider, detailCacheProvider, mapperProvider);
  }

  // This builds the repository without any provider, for callers that already have all three
  // dependencies.
  public static DetailRepositoryImpl newInstance(DetailRepository detailCloud,
      DetailCache detailCache, DetailEntityMapper mapper) {
    return new DetailRepositoryImpl(detailCloud, detailCache, mapper);
  }
}
