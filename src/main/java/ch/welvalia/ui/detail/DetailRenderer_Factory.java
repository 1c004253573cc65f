/*
 * Dagger factory assembling DetailRenderer from four parts: a SponsorPresenter, a
 * DetailHeaderPresenter, an AuthorBlockRenderer and a ContentRenderer. get() pulls one instance
 * from each provider and passes them to newInstance in that fixed order, and newInstance calls the
 * DetailRenderer constructor. create builds a new factory around the four providers, while
 * newInstance lets a caller build the renderer from parts it already has.
 */
package ch.welvalia.ui.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailRenderer_Factory implements Factory<DetailRenderer> {
  private final Provider<SponsorPresenter> sponsorRendererProvider;

  private final Provider<DetailHeaderPresenter> headerRendererProvider;

  private final Provider<AuthorBlockRenderer> authorRendererProvider;

  private final Provider<ContentRenderer> contentRendererProvider;

  public DetailRenderer_Factory(
      Provider<SponsorPresenter> sponsorRendererProvider,
      Provider<DetailHeaderPresenter> headerRendererProvider,
      Provider<AuthorBlockRenderer> authorRendererProvider,
      Provider<ContentRenderer> contentRendererProvider) {
    this.sponsorRendererProvider = sponsorRendererProvider;
    this.headerRendererProvider = headerRendererProvider;
    this.authorRendererProvider = authorRendererProvider;
    this.contentRendererProvider = contentRendererProvider;
  }

  @Override
  public DetailRenderer get() {
    // Each provider is asked once per get(), in the order sponsor, header, author, content; how
    // fresh or shared each part is depends only on the provider behind it.
    return newInstance(sponsorRendererProvider.get(), headerRendererProvider.get(), authorRendererProvider.get(), contentRendererProvider.get());
  }

  public static DetailRenderer_Factory create(Provider<SponsorPresenter> sponsorRendererProvider,
      Provider<DetailHeaderPresenter> headerRendererProvider,
      Provider<AuthorBlockRenderer> authorRendererProvider,
      Provider<ContentRenderer> contentRendererProvider) {
    return new DetailRenderer_Factory(sponsorRendererProvider, headerRendererProvider, authorRendererProvider, contentRendererProvider);
  }

  public static DetailRenderer newInstance(SponsorPresenter sponsorRenderer,
      DetailHeaderPresenter headerRenderer, AuthorBlockRenderer authorRenderer,
      ContentRenderer contentRenderer) {
    return new DetailRenderer(sponsorRenderer, headerRenderer, authorRenderer, contentRenderer);
  }
}
