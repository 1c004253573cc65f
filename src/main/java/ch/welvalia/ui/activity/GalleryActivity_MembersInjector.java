/*
 * Populates the injected fields of a GalleryActivity after it has been created. Nine providers are
 * held. Three serve fields set through BaseActivity_MembersInjector's static helpers (analytics,
 * auth and the review prompter). Six serve fields of GalleryActivity itself, for detail lookup,
 * adding, deleting and loading bookmarks, bookmark clicks and panel toggling. injectMembers
 * resolves every provider once per call and writes the values in a fixed order, so one call fills
 * both groups.
 */
package ch.welvalia.ui.activity;

import auth.AuthManager;

import bookmark.ui.BookmarkClickHandler;

import app.bookmarks.AddBookmarkUseCase;
import app.bookmarks.DeleteBookmarkUseCase;
import app.bookmarks.LoadBookmarkUseCase;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.usecase.DetailUseCase;

import javax.inject.Provider;

import panels.PanelToggler;

import app.review.ReviewPrompter;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  // Each provider is kept as given and queried only inside injectMembers, so the injector carries
  // no resolved objects between calls.
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

  private final Provider<DetailUseCase> getDetailUseCaseProvider;

  private final Provider<AddBookmarkUseCase> addBookmarkUseCaseProvider;

  private final Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider;

  private final Provider<LoadBookmarkUseCase> existsBookmarkUseCaseProvider;

  private final Provider<BookmarkClickHandler> bookmarkIntentProvider;

  private final Provider<PanelToggler> panelsControllerProvider;

  // Takes the same nine providers, in the same order, as create. That is also the order in which
  // injectMembers resolves them.
  public GalleryActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<DetailUseCase> getDetailUseCaseProvider,
      Provider<AddBookmarkUseCase> addBookmarkUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<LoadBookmarkUseCase> existsBookmarkUseCaseProvider,
      Provider<BookmarkClickHandler> bookmarkIntentProvider,
      Provider<PanelToggler> panelsControllerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
    this.getDetailUseCaseProvider = getDetailUseCaseProvider;
    this.addBookmarkUseCaseProvider = addBookmarkUseCaseProvider;
    this.deleteBookmarkUseCaseProvider = deleteBookmarkUseCaseProvider;
    this.existsBookmarkUseCaseProvider = existsBookmarkUseCaseProvider;
    this.bookmarkIntentProvider = bookmarkIntentProvider;
    this.panelsControllerProvider = panelsControllerProvider;
  }

  // Static counterpart of the constructor, typed as MembersInjector<GalleryActivity> so that
  // callers depend only on the interface.
  public static MembersInjector<GalleryActivity> create(Provider<AnalyticsHub> analyticsProvider,
      Provider<AuthManager> authProvider,
      Provider<ReviewPrompter> welvaLiaAppReviewProvider,
      Provider<DetailUseCase> getDetailUseCaseProvider,
      Provider<AddBookmarkUseCase> addBookmarkUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<LoadBookmarkUseCase> existsBookmarkUseCaseProvider,
      Provider<BookmarkClickHandler> bookmarkIntentProvider,
      Provider<PanelToggler> panelsControllerProvider) {
    return new GalleryActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider, getDetailUseCaseProvider, addBookmarkUseCaseProvider, deleteBookmarkUseCaseProvider, existsBookmarkUseCaseProvider, bookmarkIntentProvider, panelsControllerProvider);
  }

  // One call makes exactly nine provider get() calls, so injecting the activity twice resolves
  // each dependency twice. Whether the same objects come back depends on each provider.
  @Override
  public void injectMembers(GalleryActivity instance) {
    // The three values handled by BaseActivity_MembersInjector are set first, and its helpers
    // receive this GalleryActivity directly as their target.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
    // The remaining six assignments go through this class's own static helpers, one per field, in
    // the same order as the constructor parameters.
    injectGetDetailUseCase(instance, getDetailUseCaseProvider.get());
    injectAddBookmarkUseCase(instance, addBookmarkUseCaseProvider.get());
    injectDeleteBookmarkUseCase(instance, deleteBookmarkUseCaseProvider.get());
    // The field named existsBookmarkUseCase receives the LoadBookmarkUseCase supplied by
    // existsBookmarkUseCaseProvider.
    injectExistsBookmarkUseCase(instance, existsBookmarkUseCaseProvider.get());
    injectBookmarkIntent(instance, bookmarkIntentProvider.get());
    injectPanelsController(instance, panelsControllerProvider.get());
  }

  // Each helper's annotation names the GalleryActivity field it assigns. The assignment is a plain
  // field write, so the target field must be visible within this package, which GalleryActivity
  // shares.
  @InjectedFieldSignature("ch.welvalia.ui.activity.GalleryActivity.getDetailUseCase")
  public static void injectGetDetailUseCase(GalleryActivity instance, DetailUseCase getDetailUseCase) {
    instance.getDetailUseCase = getDetailUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.GalleryActivity.addBookmarkUseCase")
  public static void injectAddBookmarkUseCase(GalleryActivity instance,
      AddBookmarkUseCase addBookmarkUseCase) {
    instance.addBookmarkUseCase = addBookmarkUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.GalleryActivity.deleteBookmarkUseCase")
  public static void injectDeleteBookmarkUseCase(GalleryActivity instance,
      DeleteBookmarkUseCase deleteBookmarkUseCase) {
    instance.deleteBookmarkUseCase = deleteBookmarkUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.GalleryActivity.existsBookmarkUseCase")
  public static void injectExistsBookmarkUseCase(GalleryActivity instance,
      LoadBookmarkUseCase existsBookmarkUseCase) {
    instance.existsBookmarkUseCase = existsBookmarkUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.activity.GalleryActivity.bookmarkIntent")
  public static void injectBookmarkIntent(GalleryActivity instance,
      BookmarkClickHandler bookmarkIntent) {
    instance.bookmarkIntent = bookmarkIntent;
  }

  // Last step of injectMembers. If a provider fails earlier in the sequence, this field stays
  // unassigned.
  @InjectedFieldSignature("ch.welvalia.ui.activity.GalleryActivity.panelsController")
  public static void injectPanelsController(GalleryActivity instance,
      PanelToggler panelsController) {
    instance.panelsController = panelsController;
  }
}
