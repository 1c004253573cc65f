/*
 * Assembles ContentMapper from eight injected part mappers covering text, images, quotes, iframes,
 * tweets, flourishes, notes and read-more links. One Provider is held per dependency; each get
 * call resolves all of them and hands them by position to newInstance and then to the
 * ContentMapper constructor. Every dependency type is imported from app.mapper, so LinkMapper here
 * is that package's class, not the entity-to-domain LinkMapper in the parent package. create
 * builds a fresh factory on each call.
 */
package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.mapper.AbstractImageMapper;
import app.mapper.AnchorMapper;
import app.mapper.FlourishMapper;
import app.mapper.ContentMapper;
import app.mapper.HtmlTextMapper;
import app.mapper.IframeMapper;
import app.mapper.ParagraphJoiner;
import app.mapper.LinkMapper;
import app.mapper.TweetMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentMapper_Factory implements Factory<ContentMapper> {
  /**
   * Field names differ from their types: quoteMapper is a ParagraphJoiner, flourishMapper a
   * FlourishMapper, and noteMapper an AnchorMapper. Wire by type.
   */
  private final Provider<HtmlTextMapper> textMapperProvider;

  /**
   * ImageMapper_Factory in this package builds AbstractImageMapper from a UrlMapper and a
   * TypeChecker.
   */
  private final Provider<AbstractImageMapper> imageMapperProvider;

  private final Provider<ParagraphJoiner> quoteMapperProvider;

  private final Provider<IframeMapper> iframeMapperProvider;

  private final Provider<TweetMapper> tweetMapperProvider;

  private final Provider<FlourishMapper> flourishMapperProvider;

  private final Provider<AnchorMapper> noteMapperProvider;

  /**
   * Named for read-more blocks but typed as app.mapper.LinkMapper, which ReadMoreMapper_Factory
   * builds with no dependencies.
   */
  private final Provider<LinkMapper> readMoreMapperProvider;

  public ContentMapper_Factory(Provider<HtmlTextMapper> textMapperProvider,
      Provider<AbstractImageMapper> imageMapperProvider,
      Provider<ParagraphJoiner> quoteMapperProvider, Provider<IframeMapper> iframeMapperProvider,
      Provider<TweetMapper> tweetMapperProvider,
      Provider<FlourishMapper> flourishMapperProvider,
      Provider<AnchorMapper> noteMapperProvider,
      Provider<LinkMapper> readMoreMapperProvider) {
    this.textMapperProvider = textMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.quoteMapperProvider = quoteMapperProvider;
    this.iframeMapperProvider = iframeMapperProvider;
    this.tweetMapperProvider = tweetMapperProvider;
    this.flourishMapperProvider = flourishMapperProvider;
    this.noteMapperProvider = noteMapperProvider;
    this.readMoreMapperProvider = readMoreMapperProvider;
  }

  @Override
  public ContentMapper get() {
    // Java evaluates the arguments left to right, so each of the eight providers is asked once per
    // get call in field order, and the dependencies are resolved again on every call unless a
    // provider caches.
    return newInstance(textMapperProvider.get(), imageMapperProvider.get(), quoteMapperProvider.get(), iframeMapperProvider.get(), tweetMapperProvider.get(), flourishMapperProvider.get(), noteMapperProvider.get(), readMoreMapperProvider.get());
  }

  public static ContentMapper_Factory create(Provider<HtmlTextMapper> textMapperProvider,
      Provider<AbstractImageMapper> imageMapperProvider,
      Provider<ParagraphJoiner> quoteMapperProvider, Provider<IframeMapper> iframeMapperProvider,
      Provider<TweetMapper> tweetMapperProvider,
      Provider<FlourishMapper> flourishMapperProvider,
      Provider<AnchorMapper> noteMapperProvider,
      Provider<LinkMapper> readMoreMapperProvider) {
    return new ContentMapper_Factory(textMapperProvider, imageMapperProvider, quoteMapperProvider, iframeMapperProvider, tweetMapperProvider, flourishMapperProvider, noteMapperProvider, readMoreMapperProvider);
  }

  /**
   * This parameter order, the order in get and the order in create together form the contract with
   * the ContentMapper constructor, so any reordering has to change all three.
   */
  public static ContentMapper newInstance(HtmlTextMapper textMapper,
      AbstractImageMapper imageMapper, ParagraphJoiner quoteMapper, IframeMapper iframeMapper,
      TweetMapper tweetMapper, FlourishMapper flourishMapper, AnchorMapper noteMapper,
      LinkMapper readMoreMapper) {
    return new ContentMapper(textMapper, imageMapper, quoteMapper, iframeMapper, tweetMapper, flourishMapper, noteMapper, readMoreMapper);
  }
}
