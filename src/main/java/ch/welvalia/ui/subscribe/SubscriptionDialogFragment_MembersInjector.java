/*
 * Injects an AuthManager, a SubscriptionManager, an AnalyticsHub and a PaywallViewModel into a
 * SubscriptionDialogFragment. The injector keeps a Provider for each and, on injectMembers,
 * fetches the values in that fixed order. It assigns them through static setters that write the
 * fragment's fields directly. Nothing is cached here, so a second injectMembers call calls get()
 * again and overwrites the fields with whatever the providers return.
 */
package ch.welvalia.ui.subscribe;

import auth.AuthManager;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.core.PaywallViewModel;

import subscription2.SubscriptionManager;

@DaggerGenerated
@QualifierMetadata
public final class SubscriptionDialogFragment_MembersInjector implements MembersInjector<SubscriptionDialogFragment> {
  private final Provider<AuthManager> authProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<PaywallViewModel> paywallProvider;

  /**
   * The constructor and create take the providers in the same order that injectMembers uses them.
   */
  public SubscriptionDialogFragment_MembersInjector(Provider<AuthManager> authProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<PaywallViewModel> paywallProvider) {
    this.authProvider = authProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.paywallProvider = paywallProvider;
  }

  public static MembersInjector<SubscriptionDialogFragment> create(
      Provider<AuthManager> authProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnalyticsHub> analyticsProvider, Provider<PaywallViewModel> paywallProvider) {
    return new SubscriptionDialogFragment_MembersInjector(authProvider, subscriptionManagerProvider, analyticsProvider, paywallProvider);
  }

  @Override
  public void injectMembers(SubscriptionDialogFragment instance) {
    // auth is set first and paywall last; an exception from any get() leaves the remaining fields
    // unassigned.
    injectAuth(instance, authProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPaywall(instance, paywallProvider.get());
  }

  @InjectedFieldSignature("ch.welvalia.ui.subscribe.SubscriptionDialogFragment.auth")
  public static void injectAuth(SubscriptionDialogFragment instance, AuthManager auth) {
    // Direct assignment into a non-private field; a null value is stored as is.
    instance.auth = auth;
  }

  @InjectedFieldSignature("ch.welvalia.ui.subscribe.SubscriptionDialogFragment.subscriptionManager")
  public static void injectSubscriptionManager(SubscriptionDialogFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.subscribe.SubscriptionDialogFragment.analytics")
  public static void injectAnalytics(SubscriptionDialogFragment instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ch.welvalia.ui.subscribe.SubscriptionDialogFragment.paywall")
  public static void injectPaywall(SubscriptionDialogFragment instance, PaywallViewModel paywall) {
    // PaywallViewModel is also a constructor argument of MySubscriptionManager; whether both
    // receive one shared instance depends on how that binding is scoped.
    instance.paywall = paywall;
  }
}
