/*
 * Fills eight injected fields of a ListFragment from eight Providers it holds from construction
 * onward. injectMembers asks each provider for a value in a fixed order and passes that value to
 * the matching static setter, which assigns the field directly. Several field names differ from
 * the types they hold, so fields are best matched by the InjectedFieldSignature strings rather
 * than by provider names.
 */
package ch.welvalia.ui.fragment.list;

import auth.AuthManager;

import bookmark.ui.BookmarkController;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import encontinu.EncontinuManager;

import javax.inject.Provider;

import layout.LayoutManagerFactory;

import subscription2.SubscriptionManager;

import listsync.ListSyncManager;

import app.usecase.ListUseCase;

@DaggerGenerated
@QualifierMetadata
public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<ListUseCase> getListUseCaseProvider;

  /**
   * Supplies a LayoutManagerFactory; the fragment field it fills is named layoutManagerProvider.
   */
  private final Provider<LayoutManagerFactory> layoutManagerProvider;

  /**
   * Supplies a BookmarkController for the fragment field bookmarkManager.
   */
  private final Provider<BookmarkController> bookmarkManagerProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AuthManager> authProvider;

  /**
   * Supplies a ListSyncManager, which is stored in the fragment field newContentIndicatorManager.
   */
  private final Provider<ListSyncManager> newContentIndicatorManagerProvider;

  private final Provider<EncontinuManager> encontinuManagerProvider;

  /**
   * Every parameter has a distinct element type, so swapped arguments fail to compile instead of
   * silently routing a value to the wrong field.
   */
  public ListFragment_MembersInjector(Provider<ListUseCase> getListUseCaseProvider,
      Provider<LayoutManagerFactory> layoutManagerProvider,
      Provider<BookmarkController> bookmarkManagerProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AuthManager> authProvider,
      Provider<ListSyncManager> newContentIndicatorManagerProvider,
      Provider<EncontinuManager> encontinuManagerProvider) {
    this.getListUseCaseProvider = getListUseCaseProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.authProvider = authProvider;
    this.newContentIndicatorManagerProvider = newContentIndicatorManagerProvider;
    this.encontinuManagerProvider = encontinuManagerProvider;
  }

  public static MembersInjector<ListFragment> create(
      Provider<ListUseCase> getListUseCaseProvider,
      Provider<LayoutManagerFactory> layoutManagerProvider,
      Provider<BookmarkController> bookmarkManagerProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AuthManager> authProvider,
      Provider<ListSyncManager> newContentIndicatorManagerProvider,
      Provider<EncontinuManager> encontinuManagerProvider) {
    // Adds no checks over the constructor, so a null provider only fails with a
    // NullPointerException once injectMembers calls get() on it.
    return new ListFragment_MembersInjector(getListUseCaseProvider, layoutManagerProvider, bookmarkManagerProvider, analyticsProvider, subscriptionManagerProvider, authProvider, newContentIndicatorManagerProvider, encontinuManagerProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // The eight get() calls run in field order, so if the fourth (analytics) throws, the first
    // three fields are already set and the last five remain unset.
    injectGetListUseCase(instance, getListUseCaseProvider.get());
    injectLayoutManagerProvider(instance, layoutManagerProvider.get());
    injectBookmarkManager(instance, bookmarkManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectAuth(instance, authProvider.get());
    injectNewContentIndicatorManager(instance, newContentIndicatorManagerProvider.get());
    injectEncontinuManager(instance, encontinuManagerProvider.get());
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.getListUseCase")
  public static void injectGetListUseCase(ListFragment instance, ListUseCase getListUseCase) {
    // Each static setter is a single assignment, so the target field must be accessible from this
    // package; the annotation string names the exact field written.
    instance.getListUseCase = getListUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.layoutManagerProvider")
  public static void injectLayoutManagerProvider(ListFragment instance,
      LayoutManagerFactory layoutManagerProvider) {
    instance.layoutManagerProvider = layoutManagerProvider;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.bookmarkManager")
  public static void injectBookmarkManager(ListFragment instance,
      BookmarkController bookmarkManager) {
    instance.bookmarkManager = bookmarkManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.analytics")
  public static void injectAnalytics(ListFragment instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.subscriptionManager")
  public static void injectSubscriptionManager(ListFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.auth")
  public static void injectAuth(ListFragment instance, AuthManager auth) {
    instance.auth = auth;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.newContentIndicatorManager")
  public static void injectNewContentIndicatorManager(ListFragment instance,
      ListSyncManager newContentIndicatorManager) {
    // A second call replaces the previous ListSyncManager reference on the fragment without
    // notifying the old one.
    instance.newContentIndicatorManager = newContentIndicatorManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.list.ListFragment.encontinuManager")
  public static void injectEncontinuManager(ListFragment instance,
      EncontinuManager encontinuManager) {
    instance.encontinuManager = encontinuManager;
  }
}
