/*
 * Dagger-generated factory for DetailEntityMapper, which combines eleven collaborating mappers:
 * content, authors, article type, photos, iframe, sponsor, tags, paid status, related articles,
 * notes and definitions. Each collaborator arrives as a provider, so nothing is built until get
 * runs. At that point get resolves all eleven and passes them to newInstance, which calls the
 * constructor in a fixed positional order. Several of these collaborators are themselves produced
 * by other factories in this package, so resolving this one mapper can trigger a deep chain of
 * construction.
 */
package ch.welvalia.data.datasource.mapper;

import app.mapper.ContentMapper;
import app.mapper.IframeMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailMapper_Factory implements Factory<DetailEntityMapper> {
  /**
   * All eleven provider fields are final and set once by the constructor, and they are never read
   * outside get.
   */
  private final Provider<ContentMapper> contentMapperProvider;

  private final Provider<AuthorListMapper> authorsMapperProvider;

  private final Provider<ArticleTypeMapper> typeMapperProvider;

  private final Provider<PhotoMapper> photosMapperProvider;

  private final Provider<IframeMapper> iframeMapperProvider;

  private final Provider<SponsorMapper> sponsorMapperProvider;

  private final Provider<TagsMapper> tagsMapperProvider;

  private final Provider<PaidStatusMapper> paidStatusMapperProvider;

  /**
   * AuthorListMapper, whose factory in this package also takes a RelatedArticleMapper, is injected
   * alongside this provider, so how many RelatedArticleMapper instances exist depends on the
   * binding scope.
   */
  private final Provider<RelatedArticleMapper> relatedArticlesMapperProvider;

  /**
   * The factories in this package for NoteMapper and DefinitionMapper each take their own
   * ContentMapper provider, so whether they share the ContentMapper resolved above is decided by
   * that provider's binding, not here.
   */
  private final Provider<NoteMapper> notesMapperProvider;

  private final Provider<DefinitionMapper> definitionsMapperProvider;

  /**
   * Parameter order is the contract shared with create and newInstance: content, authors, type,
   * photos, iframe, sponsor, tags, paid status, related articles, notes, definitions.
   */
  public DetailMapper_Factory(Provider<ContentMapper> contentMapperProvider,
      Provider<AuthorListMapper> authorsMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider, Provider<PhotoMapper> photosMapperProvider,
      Provider<IframeMapper> iframeMapperProvider, Provider<SponsorMapper> sponsorMapperProvider,
      Provider<TagsMapper> tagsMapperProvider, Provider<PaidStatusMapper> paidStatusMapperProvider,
      Provider<RelatedArticleMapper> relatedArticlesMapperProvider,
      Provider<NoteMapper> notesMapperProvider,
      Provider<DefinitionMapper> definitionsMapperProvider) {
    this.contentMapperProvider = contentMapperProvider;
    this.authorsMapperProvider = authorsMapperProvider;
    this.typeMapperProvider = typeMapperProvider;
    this.photosMapperProvider = photosMapperProvider;
    this.iframeMapperProvider = iframeMapperProvider;
    this.sponsorMapperProvider = sponsorMapperProvider;
    this.tagsMapperProvider = tagsMapperProvider;
    this.paidStatusMapperProvider = paidStatusMapperProvider;
    this.relatedArticlesMapperProvider = relatedArticlesMapperProvider;
    this.notesMapperProvider = notesMapperProvider;
    this.definitionsMapperProvider = definitionsMapperProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in exactly the listed
   * order, from content to definitions. Any provider that fails stops the call before later ones
   * run and before any DetailEntityMapper exists. Each call constructs a new mapper.
   */
  @Override
  public DetailEntityMapper get() {
    return newInstance(contentMapperProvider.get(), authorsMapperProvider.get(), typeMapperProvider.get(), photosMapperProvider.get(), iframeMapperProvider.get(), sponsorMapperProvider.get(), tagsMapperProvider.get(), paidStatusMapperProvider.get(), relatedArticlesMapperProvider.get(), notesMapperProvider.get(), definitionsMapperProvider.get());
  }

  /**
   * Only forwards the providers to the constructor; it performs no validation and no lookups.
   */
  public static DetailMapper_Factory create(Provider<ContentMapper> contentMapperProvider,
      Provider<AuthorListMapper> authorsMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider, Provider<PhotoMapper> photosMapperProvider,
      Provider<IframeMapper> iframeMapperProvider, Provider<SponsorMapper> sponsorMapperProvider,
      Provider<TagsMapper> tagsMapperProvider, Provider<PaidStatusMapper> paidStatusMapperProvider,
      Provider<RelatedArticleMapper> relatedArticlesMapperProvider,
      Provider<NoteMapper> notesMapperProvider,
      Provider<DefinitionMapper> definitionsMapperProvider) {
    return new DetailMapper_Factory(contentMapperProvider, authorsMapperProvider, typeMapperProvider, photosMapperProvider, iframeMapperProvider, sponsorMapperProvider, tagsMapperProvider, paidStatusMapperProvider, relatedArticlesMapperProvider, notesMapperProvider, definitionsMapperProvider);
  }

  /**
   * Every parameter has a different declared type, and the order must match the DetailEntityMapper
   * constructor. Adding a collaborator means updating the fields, the constructor, get, create and
   * this method together.
   */
  public static DetailEntityMapper newInstance(ContentMapper contentMapper,
      AuthorListMapper authorsMapper, ArticleTypeMapper typeMapper, PhotoMapper photosMapper,
      IframeMapper iframeMapper, SponsorMapper sponsorMapper, TagsMapper tagsMapper,
      PaidStatusMapper paidStatusMapper, RelatedArticleMapper relatedArticlesMapper,
      NoteMapper notesMapper, DefinitionMapper definitionsMapper) {
    return new DetailEntityMapper(contentMapper, authorsMapper, typeMapper, photosMapper, iframeMapper, sponsorMapper, tagsMapper, paidStatusMapper, relatedArticlesMapper, notesMapper, definitionsMapper);
  }
}
