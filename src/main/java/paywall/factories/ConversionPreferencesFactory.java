/*
 * Builds a SubscriptionCache for Dagger from an Android Context via
 * PaywallModule.providesConversionPreferences; get() fetches the Context on each call and keeps no
 * instance, and a null from the module is rejected by checkNotNullFromProvides.
 */
package paywall.factories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import preferences.cache.SubscriptionCache;

public final class ConversionPreferencesFactory implements Factory<SubscriptionCache> {
  private final PaywallModule module;
  /**
   * Supplies the Context; PaywallPreferencesFactory takes the resulting SubscriptionCache as its
   * third input.
   */
  private final Provider<Context> contextProvider;

  public ConversionPreferencesFactory(PaywallModule paywallModule, Provider<Context> provider) {
    this.module = paywallModule;
    this.contextProvider = provider;
  }

  public static ConversionPreferencesFactory create(PaywallModule paywallModule,
      Provider<Context> provider) {
    return new ConversionPreferencesFactory(paywallModule, provider);
  }

  public static SubscriptionCache provideConversionPreferences(PaywallModule paywallModule,
      Context context) {
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesConversionPreferences(context));
  }

  @Override // javax.inject.Provider
  public SubscriptionCache get() {
    return provideConversionPreferences(this.module, this.contextProvider.get());
  }
}
