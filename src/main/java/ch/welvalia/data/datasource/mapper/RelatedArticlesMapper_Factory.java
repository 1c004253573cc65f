/*
 * Builds RelatedArticleMapper for Dagger from four providers: PaidStatusMapper, RelatedTypeMapper,
 * ArticleTypeMapper and SponsorMapper. The factory keeps the providers, and each get call asks
 * every provider for a value and passes the values to newInstance in that fixed order. Unlike the
 * no-argument factories, create makes a new factory on each call instead of returning a shared
 * one.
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
public final class RelatedArticlesMapper_Factory implements Factory<RelatedArticleMapper> {
  /**
   * Providers are asked for values at get time, not at construction, so each provider's own
   * scoping decides whether the mappers are shared.
   */
  private final Provider<PaidStatusMapper> paidStatusMapperProvider;

  private final Provider<RelatedTypeMapper> relatedTypeMapperProvider;

  private final Provider<ArticleTypeMapper> typeMapperProvider;

  private final Provider<SponsorMapper> sponsorMapperProvider;

  public RelatedArticlesMapper_Factory(Provider<PaidStatusMapper> paidStatusMapperProvider,
      Provider<RelatedTypeMapper> relatedTypeMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider, Provider<SponsorMapper> sponsorMapperProvider) {
    this.paidStatusMapperProvider = paidStatusMapperProvider;
    this.relatedTypeMapperProvider = relatedTypeMapperProvider;
    this.typeMapperProvider = typeMapperProvider;
    this.sponsorMapperProvider = sponsorMapperProvider;
  }

  @Override
  public RelatedArticleMapper get() {
    return newInstance(paidStatusMapperProvider.get(), relatedTypeMapperProvider.get(), typeMapperProvider.get(), sponsorMapperProvider.get());
  }

  public static RelatedArticlesMapper_Factory create(
      Provider<PaidStatusMapper> paidStatusMapperProvider,
      Provider<RelatedTypeMapper> relatedTypeMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider, Provider<SponsorMapper> sponsorMapperProvider) {
    return new RelatedArticlesMapper_Factory(paidStatusMapperProvider, relatedTypeMapperProvider, typeMapperProvider, sponsorMapperProvider);
  }

  /**
   * Passes the arguments to the RelatedArticleMapper constructor by position, and typeMapper here
   * is an ArticleTypeMapper.
   */
  public static RelatedArticleMapper newInstance(PaidStatusMapper paidStatusMapper,
      RelatedTypeMapper relatedTypeMapper, ArticleTypeMapper typeMapper, SponsorMapper sponsorMapper) {
    return new RelatedArticleMapper(paidStatusMapper, relatedTypeMapper, typeMapper, sponsorMapper);
  }
}
