/*
 * Builds a SubscriptionButtonManager from a MySubscriptionManager and a SubscriptionManager, each
 * taken from its Provider when get() runs. The binding carries Singleton scope metadata. Each
 * get() on this factory still constructs a fresh object, so a single shared instance depends on
 * the code that wraps the factory.
 */
package ch.welvalia.ui.subscribe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import subscription2.SubscriptionManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionButtonManager_Factory implements Factory<SubscriptionButtonManager> {
  private final Provider<MySubscriptionManager> mySubscriptionManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SubscriptionButtonManager_Factory(
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.mySubscriptionManagerProvider = mySubscriptionManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public SubscriptionButtonManager get() {
    // MySubscriptionManager is resolved before SubscriptionManager; if the first provider throws,
    // the second is never asked.
    return newInstance(mySubscriptionManagerProvider.get(), subscriptionManagerProvider.get());
  }

  public static SubscriptionButtonManager_Factory create(
      Provider<MySubscriptionManager> mySubscriptionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SubscriptionButtonManager_Factory(mySubscriptionManagerProvider, subscriptionManagerProvider);
  }

  /**
   * Direct construction path that involves no providers.
   */
  public static SubscriptionButtonManager newInstance(
      MySubscriptionManager mySubscriptionManager, SubscriptionManager subscriptionManager) {
    return new SubscriptionButtonManager(mySubscriptionManager, subscriptionManager);
  }
}
