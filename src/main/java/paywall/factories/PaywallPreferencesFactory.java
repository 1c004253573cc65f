/*
 * Builds PaywallPreferences for Dagger from a Context, a PaywallConfig and a SubscriptionCache
 * through PaywallModule.providesPaywallPreferences. get() resolves all three providers on every
 * call; the SubscriptionCache is the type ConversionPreferencesFactory builds, and the resulting
 * preferences are an input to several other factories here, such as ConversionRepositoryFactory
 * and StateInfoFactory.
 */
package paywall.factories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.conversion.PaywallPreferences;

import preferences.cache.SubscriptionCache;

import app.core.PaywallConfig;

public final class PaywallPreferencesFactory implements Factory<PaywallPreferences> {
  private final PaywallModule module;
  private final Provider<Context> contextProvider;
  /**
   * Yields the PaywallConfig, passed second.
   */
  private final Provider<PaywallConfig> configProvider;
  /**
   * Yields the SubscriptionCache, passed third.
   */
  private final Provider<SubscriptionCache> contextPreferencesProvider;

  public PaywallPreferencesFactory(PaywallModule paywallModule, Provider<Context> provider,
      Provider<PaywallConfig> provider2, Provider<SubscriptionCache> provider3) {
    this.module = paywallModule;
    this.contextProvider = provider;
    this.configProvider = provider2;
    this.contextPreferencesProvider = provider3;
  }

  public static PaywallPreferencesFactory create(PaywallModule paywallModule,
      Provider<Context> provider, Provider<PaywallConfig> provider2,
      Provider<SubscriptionCache> provider3) {
    return new PaywallPreferencesFactory(paywallModule, provider, provider2, provider3);
  }

  public static PaywallPreferences providePaywallPreferences(PaywallModule paywallModule,
      Context context, PaywallConfig paywallConfig, SubscriptionCache subscriptionCache) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesPaywallPreferences(context, paywallConfig,
            subscriptionCache));
  }

  @Override // javax.inject.Provider
  public PaywallPreferences get() {
    return providePaywallPreferences(this.module, this.contextProvider.get(),
        this.configProvider.get(), this.contextPreferencesProvider.get());
  }
}
