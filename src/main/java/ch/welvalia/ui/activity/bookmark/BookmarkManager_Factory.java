/*
 * Supplies BookmarkController instances through constructor injection. Each get call asks each of
 * six providers once and passes the results, in parameter order, to the BookmarkController
 * constructor. Every call produces a new controller, while the dependencies it receives may be
 * shared, depending on their bindings. The handler slot accepts any provider of
 * BookmarkClickHandler; BookmarkIntent_Factory is a Factory of that type and so fits.
 */
package ch.welvalia.ui.activity.bookmark;

import bookmark.ui.BookmarkClickHandler;
import bookmark.ui.BookmarkController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.bookmarks.LoadBookmarkUseCase;

import auth.AuthManager;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import app.bookmarks.AddBookmarkUseCase;
import app.bookmarks.DeleteBookmarkUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkManager_Factory implements Factory<BookmarkController> {
  private final Provider<AuthManager> authProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<AddBookmarkUseCase> addBookmarkUseCaseProvider;

  private final Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider;

  /**
   * Feeds the loadBookmarkUseCase constructor argument, fifth in order.
   */
  private final Provider<LoadBookmarkUseCase> existsBookmarkUseCaseProvider;

  /**
   * Feeds the last constructor argument, a BookmarkClickHandler.
   */
  private final Provider<BookmarkClickHandler> bookmarkIntentProvider;

  public BookmarkManager_Factory(Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AddBookmarkUseCase> addBookmarkUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<LoadBookmarkUseCase> existsBookmarkUseCaseProvider,
      Provider<BookmarkClickHandler> bookmarkIntentProvider) {
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
    this.addBookmarkUseCaseProvider = addBookmarkUseCaseProvider;
    this.deleteBookmarkUseCaseProvider = deleteBookmarkUseCaseProvider;
    this.existsBookmarkUseCaseProvider = existsBookmarkUseCaseProvider;
    this.bookmarkIntentProvider = bookmarkIntentProvider;
  }

  @Override
  public BookmarkController get() {
    // Java evaluates the six get() calls left to right. If one throws, the earlier ones have
    // already run and no controller is built.
    return newInstance(authProvider.get(), analyticsProvider.get(), addBookmarkUseCaseProvider.get(), deleteBookmarkUseCaseProvider.get(), existsBookmarkUseCaseProvider.get(), bookmarkIntentProvider.get());
  }

  public static BookmarkManager_Factory create(Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AddBookmarkUseCase> addBookmarkUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<LoadBookmarkUseCase> existsBookmarkUseCaseProvider,
      Provider<BookmarkClickHandler> bookmarkIntentProvider) {
    return new BookmarkManager_Factory(authProvider, analyticsProvider, addBookmarkUseCaseProvider, deleteBookmarkUseCaseProvider, existsBookmarkUseCaseProvider, bookmarkIntentProvider);
  }

  /**
   * Static, so a caller that already holds the six objects can build a controller without any
   * providers. The argument order mirrors the constructor call below.
   */
  public static BookmarkController newInstance(AuthManager auth, AnalyticsHub analyticsHub,
      AddBookmarkUseCase addBookmarkUseCase, DeleteBookmarkUseCase deleteBookmarkUseCase,
      LoadBookmarkUseCase loadBookmarkUseCase, BookmarkClickHandler bookmarkClickHandler) {
    return new BookmarkController(auth, analyticsHub, addBookmarkUseCase, deleteBookmarkUseCase, loadBookmarkUseCase, bookmarkClickHandler);
  }
}
