/*
 * Dagger-generated factory for ListItemMapper, built from six mapper collaborators plus the app's
 * AppSettings and an Android Context. All eight dependencies are stored as providers and resolved
 * only inside get, which passes them positionally to newInstance. Its mapper set overlaps with the
 * DetailEntityMapper factory but lacks the content, photo, related-article, note and definition
 * mappers, and adds settings and context instead. The resulting ListItemMapper is in turn consumed
 * by the bookmark mapper factory and the CategoryRepository factory in this program.
 */
package ch.welvalia.data.datasource.mapper;

import android.content.Context;

import app.mapper.IframeMapper;

import ch.welvalia.data.settings.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ListMapper_Factory implements Factory<ListItemMapper> {
  private final Provider<AuthorListMapper> authorsMapperProvider;

  private final Provider<ArticleTypeMapper> typeMapperProvider;

  private final Provider<SponsorMapper> sponsorMapperProvider;

  private final Provider<TagsMapper> tagsMapperProvider;

  private final Provider<PaidStatusMapper> paidStatusMapperProvider;

  private final Provider<IframeMapper> iframeMapperProvider;

  /**
   * Unlike the other dependencies, AppSettings and Context are not mappers; they are resolved per
   * get call like the rest, so a new ListItemMapper sees whatever instances those providers return
   * at that time.
   */
  private final Provider<AppSettings> settingsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Argument order here (authors, type, sponsor, tags, paid status, iframe, settings, context) is
   * the one create, get and newInstance all follow.
   */
  public ListMapper_Factory(Provider<AuthorListMapper> authorsMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider,
      Provider<SponsorMapper> sponsorMapperProvider, Provider<TagsMapper> tagsMapperProvider,
      Provider<PaidStatusMapper> paidStatusMapperProvider,
      Provider<IframeMapper> iframeMapperProvider, Provider<AppSettings> settingsProvider,
      Provider<Context> contextProvider) {
    this.authorsMapperProvider = authorsMapperProvider;
    this.typeMapperProvider = typeMapperProvider;
    this.sponsorMapperProvider = sponsorMapperProvider;
    this.tagsMapperProvider = tagsMapperProvider;
    this.paidStatusMapperProvider = paidStatusMapperProvider;
    this.iframeMapperProvider = iframeMapperProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers resolve left to right in the listed order, and each call builds a fresh
   * ListItemMapper; if one provider throws, the later ones are never resolved.
   */
  @Override
  public ListItemMapper get() {
    return newInstance(authorsMapperProvider.get(), typeMapperProvider.get(), sponsorMapperProvider.get(), tagsMapperProvider.get(), paidStatusMapperProvider.get(), iframeMapperProvider.get(), settingsProvider.get(), contextProvider.get());
  }

  /**
   * Only wraps the eight providers; it does no lookup or checking.
   */
  public static ListMapper_Factory create(Provider<AuthorListMapper> authorsMapperProvider,
      Provider<ArticleTypeMapper> typeMapperProvider,
      Provider<SponsorMapper> sponsorMapperProvider, Provider<TagsMapper> tagsMapperProvider,
      Provider<PaidStatusMapper> paidStatusMapperProvider,
      Provider<IframeMapper> iframeMapperProvider, Provider<AppSettings> settingsProvider,
      Provider<Context> contextProvider) {
    return new ListMapper_Factory(authorsMapperProvider, typeMapperProvider, sponsorMapperProvider, tagsMapperProvider, paidStatusMapperProvider, iframeMapperProvider, settingsProvider, contextProvider);
  }

  /**
   * Passes the arguments straight to the ListItemMapper constructor in the same order, so any
   * change to that constructor's signature must be mirrored here and in get.
   */
  public static ListItemMapper newInstance(AuthorListMapper authorsMapper,
      ArticleTypeMapper typeMapper, SponsorMapper sponsorMapper, TagsMapper tagsMapper,
      PaidStatusMapper paidStatusMapper, IframeMapper iframeMapper, AppSettings settings,
      Context context) {
    return new ListItemMapper(authorsMapper, typeMapper, sponsorMapper, tagsMapper, paidStatusMapper, iframeMapper, settings, context);
  }
}
