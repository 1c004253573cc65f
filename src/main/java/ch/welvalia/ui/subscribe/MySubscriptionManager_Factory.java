/*
 * Constructs MySubscriptionManager instances from five Providers. get() pulls one value from each
 * provider in constructor order and passes the values to newInstance, which calls the constructor
 * directly. The Singleton ScopeMetadata records that the binding is singleton-scoped. Keeping a
 * single instance is left to whatever wraps this factory, because get() here always builds a new
 * object.
 */
package ch.welvalia.ui.subscribe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import auth.AuthManager;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import javax.inject.Provider;

import app.core.PaywallViewModel;

import app.conversion.PaywallPreferences;

import subscription2.SubscriptionManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MySubscriptionManager_Factory implements Factory<MySubscriptionManager> {
  /**
   * Source of the PaywallViewModel, which is passed as the first constructor argument.
   */
  private final Provider<PaywallViewModel> paywallProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  /**
   * Only stores the five providers; none of them is called until get().
   */
  public MySubscriptionManager_Factory(Provider<PaywallViewModel> paywallProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AuthManager> authProvider, Provider<AnalyticsHub> analyticsProvider) {
    this.paywallProvider = paywallProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MySubscriptionManager get() {
    // Provider values are fetched left to right in constructor order; an exception from any of
    // them aborts the call before newInstance runs, so no partial object is created.
    return newInstance(paywallProvider.get(), paywallPreferencesProvider.get(), subscriptionManagerProvider.get(), authProvider.get(), analyticsProvider.get());
  }

  public static MySubscriptionManager_Factory create(Provider<PaywallViewModel> paywallProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AuthManager> authProvider, Provider<AnalyticsHub> analyticsProvider) {
    return new MySubscriptionManager_Factory(paywallProvider, paywallPreferencesProvider, subscriptionManagerProvider, authProvider, analyticsProvider);
  }

  /**
   * Static construction path for callers that already hold resolved values; it bypasses both the
   * providers and any scoping.
   */
  public static MySubscriptionManager newInstance(PaywallViewModel paywall,
      PaywallPreferences paywallPreferences, SubscriptionManager subscriptionManager,
      AuthManager auth, AnalyticsHub analytics) {
    return new MySubscriptionManager(paywall, paywallPreferences, subscriptionManager, auth, analytics);
  }
}
