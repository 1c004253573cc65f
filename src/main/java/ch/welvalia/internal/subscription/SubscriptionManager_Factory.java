/*
 * Creates SubscriptionManager objects for Dagger. Of its four dependencies only AnalyticsHub is
 * resolved when get() runs. The access checker, PaywallViewModel and AuthManager are handed over
 * as Lazy wrappers, so none of them is built until the manager first reads it.
 */
package ch.welvalia.internal.subscription;

import auth.AuthManager;

import billing.subscription.SubscriptionAccessChecker;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.core.PaywallViewModel;

import subscription2.SubscriptionManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  // Providers are stored unresolved; nothing is fetched until get() is called.
  private final Provider<SubscriptionAccessChecker> accessVerifierProvider;

  private final Provider<PaywallViewModel> paywallProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  public SubscriptionManager_Factory(
      Provider<SubscriptionAccessChecker> accessVerifierProvider,
      Provider<PaywallViewModel> paywallProvider, Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    this.accessVerifierProvider = accessVerifierProvider;
    this.paywallProvider = paywallProvider;
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Arguments are evaluated left to right, but the three DoubleCheck.lazy calls only wrap their
    // providers, so analyticsProvider.get() is the one provider call made here. Each wrapper
    // caches its first value for this one manager.
    return newInstance(DoubleCheck.lazy(accessVerifierProvider), DoubleCheck.lazy(paywallProvider), DoubleCheck.lazy(authProvider), analyticsProvider.get());
  }

  public static SubscriptionManager_Factory create(
      Provider<SubscriptionAccessChecker> accessVerifierProvider,
      Provider<PaywallViewModel> paywallProvider, Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    return new SubscriptionManager_Factory(accessVerifierProvider, paywallProvider, authProvider, analyticsProvider);
  }

  // Takes ready Lazy handles and an AnalyticsHub, so a manager can also be built without going
  // through this factory's providers.
  public static SubscriptionManager newInstance(
      Lazy<SubscriptionAccessChecker> accessVerifier, Lazy<PaywallViewModel> paywall,
      Lazy<AuthManager> auth, AnalyticsHub analytics) {
    return new SubscriptionManager(accessVerifier, paywall, auth, analytics);
  }
}
