/*
 * Builds a FacebookEventTracker for Dagger from an Android Context through
 * PaywallModule.providesFacebookAnalytics. Every get() asks the Context provider again and holds
 * nothing; a null from the module fails in checkNotNullFromProvides.
 */
package paywall.factories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.tracking.FacebookEventTracker;

public final class FacebookAnalyticsFactory implements Factory<FacebookEventTracker> {
  private final PaywallModule module;
  /**
   * Supplies the Context; the resulting tracker is an input to PaywallFactory and
   * SubscriptionBuyerFactory.
   */
  private final Provider<Context> contextProvider;

  public FacebookAnalyticsFactory(PaywallModule paywallModule, Provider<Context> provider) {
    this.module = paywallModule;
    this.contextProvider = provider;
  }

  public static FacebookAnalyticsFactory create(PaywallModule paywallModule,
      Provider<Context> provider) {
    return new FacebookAnalyticsFactory(paywallModule, provider);
  }

  public static FacebookEventTracker provideFacebookAnalytics(PaywallModule paywallModule,
      Context context) {
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesFacebookAnalytics(context));
  }

  @Override // javax.inject.Provider
  public FacebookEventTracker get() {
    return provideFacebookAnalytics(this.module, this.contextProvider.get());
  }
}
