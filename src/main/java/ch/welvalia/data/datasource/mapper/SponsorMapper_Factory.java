/*
 * Creates SponsorMapper instances that depend on this package's LinkMapper, which is pulled from a
 * provider on every get call; create returns a new factory each time instead of a shared one.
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
public final class SponsorMapper_Factory implements Factory<SponsorMapper> {
  private final Provider<LinkMapper> linkMapperProvider;

  public SponsorMapper_Factory(Provider<LinkMapper> linkMapperProvider) {
    this.linkMapperProvider = linkMapperProvider;
  }

  @Override
  public SponsorMapper get() {
    return newInstance(linkMapperProvider.get());
  }

  public static SponsorMapper_Factory create(Provider<LinkMapper> linkMapperProvider) {
    return new SponsorMapper_Factory(linkMapperProvider);
  }

  /**
   * The LinkMapper passed here is the one that converts LinkEntity to Link, not the app.mapper
   * LinkMapper.
   */
  public static SponsorMapper newInstance(LinkMapper linkMapper) {
    return new SponsorMapper(linkMapper);
  }
}
