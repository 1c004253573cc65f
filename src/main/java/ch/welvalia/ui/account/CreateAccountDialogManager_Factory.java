/*
 * Produces CreateAccountPrompter objects for Dagger, each built from an AuthManager, a
 * SubscriptionManager and an AnalyticsHub. Unlike the factories that hand out Lazy wrappers, get()
 * resolves all three providers at once, so building a prompter also obtains its
 * SubscriptionManager at that moment.
 */
package ch.welvalia.ui.account;

import account.CreateAccountPrompter;

import auth.AuthManager;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import subscription2.SubscriptionManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateAccountDialogManager_Factory implements Factory<CreateAccountPrompter> {
  private final Provider<AuthManager> authProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  public CreateAccountDialogManager_Factory(Provider<AuthManager> authProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    this.authProvider = authProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CreateAccountPrompter get() {
    // Providers are called left to right: auth, then subscription manager, then analytics. If one
    // throws, no prompter is created.
    return newInstance(authProvider.get(), subscriptionManagerProvider.get(), analyticsProvider.get());
  }

  // Only stores the three providers without calling them, so providers can be passed in before
  // their targets can be resolved.
  public static CreateAccountDialogManager_Factory create(Provider<AuthManager> authProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    return new CreateAccountDialogManager_Factory(authProvider, subscriptionManagerProvider, analyticsProvider);
  }

  public static CreateAccountPrompter newInstance(AuthManager auth,
      SubscriptionManager subscriptionManager, AnalyticsHub analytics) {
    return new CreateAccountPrompter(auth, subscriptionManager, analytics);
  }
}
