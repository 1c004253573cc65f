/*
 * Fills the injectable fields of a BookmarksFragment through Dagger's MembersInjector interface.
 * The constructor, or the static create() that calls it, stores ten providers. injectMembers reads
 * each provider exactly once and passes the value to a matching static setter, which assigns one
 * field on the fragment. The setters are public and static, so they can also assign a single field
 * directly, outside injectMembers.
 */
package ch.welvalia.ui.fragment;

import app.bookmarks.DeleteBookmarkUseCase;
import app.bookmarks.SortedBookmarksUseCase;

import bookmark.ui.BookmarkController;

import ch.welvalia.data.settings.AppSettings;
import ch.welvalia.internal.analytics.base.AnalyticsHub;

import auth.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import encontinu.EncontinuManager;

import javax.inject.Provider;

import layout.LayoutManagerFactory;

import listsync.ListSyncManager;

import subscription2.SubscriptionManager;

@QualifierMetadata
@DaggerGenerated
public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  /**
   * Each provider field feeds exactly one fragment field; several target fields are named
   * differently from their types. getBookmarksUseCase holds a SortedBookmarksUseCase,
   * bookmarkManager a BookmarkController, newContentIndicatorManager a ListSyncManager, and
   * layoutManagerProvider a LayoutManagerFactory.
   */
  private final Provider<AuthManager> authProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<SortedBookmarksUseCase> getBookmarksUseCaseProvider;

  private final Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<BookmarkController> bookmarkManagerProvider;

  private final Provider<ListSyncManager> newContentIndicatorManagerProvider;

  private final Provider<EncontinuManager> encontinuManagerProvider;

  private final Provider<LayoutManagerFactory> layoutManagerProvider;

  private final Provider<AppSettings> settingsProvider;

  /**
   * Parameters are taken in the same order as the fields and stored as given.
   */
  public BookmarksFragment_MembersInjector(Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<SortedBookmarksUseCase> getBookmarksUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<BookmarkController> bookmarkManagerProvider,
      Provider<ListSyncManager> newContentIndicatorManagerProvider,
      Provider<EncontinuManager> encontinuManagerProvider,
      Provider<LayoutManagerFactory> layoutManagerProvider, Provider<AppSettings> settingsProvider) {
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
    this.getBookmarksUseCaseProvider = getBookmarksUseCaseProvider;
    this.deleteBookmarkUseCaseProvider = deleteBookmarkUseCaseProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.newContentIndicatorManagerProvider = newContentIndicatorManagerProvider;
    this.encontinuManagerProvider = encontinuManagerProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers see only
   * injectMembers.
   */
  public static MembersInjector<BookmarksFragment> create(Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<SortedBookmarksUseCase> getBookmarksUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<BookmarkController> bookmarkManagerProvider,
      Provider<ListSyncManager> newContentIndicatorManagerProvider,
      Provider<EncontinuManager> encontinuManagerProvider,
      Provider<LayoutManagerFactory> layoutManagerProvider, Provider<AppSettings> settingsProvider) {
    return new BookmarksFragment_MembersInjector(authProvider, analyticsProvider, getBookmarksUseCaseProvider, deleteBookmarkUseCaseProvider, subscriptionManagerProvider, bookmarkManagerProvider, newContentIndicatorManagerProvider, encontinuManagerProvider, layoutManagerProvider, settingsProvider);
  }

  /**
   * Fields are assigned one after another in a fixed order: auth, analytics, the two bookmark use
   * cases, subscription, bookmark controller, list sync, Encontinu, layout factory and settings.
   * If a provider's get() throws partway, the fields before it stay assigned and the later ones
   * keep their previous values. Calling this again on the same fragment takes new values from
   * every provider and overwrites each field.
   */
  @Override
  public void injectMembers(BookmarksFragment instance) {
    injectAuth(instance, authProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectGetBookmarksUseCase(instance, getBookmarksUseCaseProvider.get());
    injectDeleteBookmarkUseCase(instance, deleteBookmarkUseCaseProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectBookmarkManager(instance, bookmarkManagerProvider.get());
    injectNewContentIndicatorManager(instance, newContentIndicatorManagerProvider.get());
    injectEncontinuManager(instance, encontinuManagerProvider.get());
    injectLayoutManagerProvider(instance, layoutManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Each setter below is a plain field write; the annotation names the fragment field it targets,
   * and that field must be reachable from this package.
   */
  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.auth")
  public static void injectAuth(BookmarksFragment instance, AuthManager auth) {
    instance.auth = auth;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.analytics")
  public static void injectAnalytics(BookmarksFragment instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.getBookmarksUseCase")
  public static void injectGetBookmarksUseCase(BookmarksFragment instance,
      SortedBookmarksUseCase getBookmarksUseCase) {
    instance.getBookmarksUseCase = getBookmarksUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.deleteBookmarkUseCase")
  public static void injectDeleteBookmarkUseCase(BookmarksFragment instance,
      DeleteBookmarkUseCase deleteBookmarkUseCase) {
    instance.deleteBookmarkUseCase = deleteBookmarkUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.subscriptionManager")
  public static void injectSubscriptionManager(BookmarksFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.bookmarkManager")
  public static void injectBookmarkManager(BookmarksFragment instance,
      BookmarkController bookmarkManager) {
    instance.bookmarkManager = bookmarkManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.newContentIndicatorManager")
  public static void injectNewContentIndicatorManager(BookmarksFragment instance,
      ListSyncManager newContentIndicatorManager) {
    instance.newContentIndicatorManager = newContentIndicatorManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.encontinuManager")
  public static void injectEncontinuManager(BookmarksFragment instance,
      EncontinuManager encontinuManager) {
    instance.encontinuManager = encontinuManager;
  }

  /**
   * Despite its name, the target field receives the LayoutManagerFactory value itself, not a
   * provider of it.
   */
  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.layoutManagerProvider")
  public static void injectLayoutManagerProvider(BookmarksFragment instance,
      LayoutManagerFactory layoutManagerProvider) {
    instance.layoutManagerProvider = layoutManagerProvider;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.BookmarksFragment.settings")
  public static void injectSettings(BookmarksFragment instance, AppSettings settings) {
    instance.settings = settings;
  }
}
