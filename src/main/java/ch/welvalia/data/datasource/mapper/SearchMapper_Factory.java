/*
 * Despite its name, this factory produces ListItemMapper2 and assembles it from six injected
 * mappers: authors, article type, sponsor, tags, iframe and paid status. It stores one Provider
 * per dependency, resolves all six in each get call and passes them by position to newInstance,
 * which calls the ListItemMapper2 constructor. The IframeMapper comes from app.mapper, the same
 * type the content factories use, and create returns a new factory on each call.
 */
package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.IframeMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchMapper_Factory implements Factory<ListItemMapper2> {
  /**
   * Each field holds a Provider instead of an instance, so a dependency is requested on every get
   * call and nothing is resolved when the factory is built.
   */
  private final Provider<AuthorListMapper> authorsMapperProvider;

  private final Provider<ArticleTypeMapper> typeMapperProvider;

  private final Provider<SponsorMapper> sponsorMapperProvider;

  private final Provider<TagsMapper> tagsMapperProvider;

  private final Provider<IframeMapper> iframeMapperProvider;

  private final Provider<PaidStatusMapper> paidStatusMapperProvider;

  public SearchMapper_Factory(Provider<AuthorListMapper> authorsMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider,
      Provider<SponsorMapper> sponsorMapperProvider, Provider<TagsMapper> tagsMapperProvider,
      Provider<IframeMapper> iframeMapperProvider,
      Provider<PaidStatusMapper> paidStatusMapperProvider) {
    this.authorsMapperProvider = authorsMapperProvider;
    this.typeMapperProvider = typeMapperProvider;
    this.sponsorMapperProvider = sponsorMapperProvider;
    this.tagsMapperProvider = tagsMapperProvider;
    this.iframeMapperProvider = iframeMapperProvider;
    this.paidStatusMapperProvider = paidStatusMapperProvider;
  }

  @Override
  public ListItemMapper2 get() {
    return newInstance(authorsMapperProvider.get(), typeMapperProvider.get(), sponsorMapperProvider.get(), tagsMapperProvider.get(), iframeMapperProvider.get(), paidStatusMapperProvider.get());
  }

  public static SearchMapper_Factory create(
      Provider<AuthorListMapper> authorsMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider,
      Provider<SponsorMapper> sponsorMapperProvider, Provider<TagsMapper> tagsMapperProvider,
      Provider<IframeMapper> iframeMapperProvider,
      Provider<PaidStatusMapper> paidStatusMapperProvider) {
    return new SearchMapper_Factory(authorsMapperProvider, typeMapperProvider, sponsorMapperProvider, tagsMapperProvider, iframeMapperProvider, paidStatusMapperProvider);
  }

  /**
   * All six arguments are passed by position, authorsMapper first and paidStatusMapper last, so
   * this order, the order in get and the order in create have to stay aligned with the
   * ListItemMapper2 constructor.
   */
  public static ListItemMapper2 newInstance(AuthorListMapper authorsMapper,
      ArticleTypeMapper typeMapper, SponsorMapper sponsorMapper, TagsMapper tagsMapper,
      IframeMapper iframeMapper, PaidStatusMapper paidStatusMapper) {
    return new ListItemMapper2(authorsMapper, typeMapper, sponsorMapper, tagsMapper, iframeMapper, paidStatusMapper);
  }
}
