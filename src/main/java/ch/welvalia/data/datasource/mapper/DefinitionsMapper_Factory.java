/*
 * Dagger-generated factory that builds a DefinitionMapper from a ContentMapper. The ContentMapper
 * provider is stored as given and read only inside get, so creating the factory builds nothing.
 */
package ch.welvalia.data.datasource.mapper;

import app.mapper.ContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefinitionsMapper_Factory implements Factory<DefinitionMapper> {
  private final Provider<ContentMapper> contentMapperProvider;

  public DefinitionsMapper_Factory(Provider<ContentMapper> contentMapperProvider) {
    this.contentMapperProvider = contentMapperProvider;
  }

  /**
   * Each call resolves a ContentMapper and returns a new DefinitionMapper; whether calls share one
   * ContentMapper depends on how that provider is bound.
   */
  @Override
  public DefinitionMapper get() {
    return newInstance(contentMapperProvider.get());
  }

  public static DefinitionsMapper_Factory create(
      Provider<ContentMapper> contentMapperProvider) {
    return new DefinitionsMapper_Factory(contentMapperProvider);
  }

  /**
   * Static construction path used by get; it needs no provider.
   */
  public static DefinitionMapper newInstance(ContentMapper contentMapper) {
    return new DefinitionMapper(contentMapper);
  }
}
