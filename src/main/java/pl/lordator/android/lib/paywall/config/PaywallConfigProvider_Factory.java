/*
 * Creates PaywallConfigProvider objects from PaywallPreferences. The preferences provider is
 * resolved once per get(), and the result is passed to newInstance.
 */
package pl.lordator.android.lib.paywall.config;

import app.paywall2.PaywallConfigProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.conversion.PaywallPreferences;

import javax.inject.Provider;

/**
 * The annotation only records the singleton scope. get() itself still builds a new
 * PaywallConfigProvider on every call, so any single-instance behaviour has to come from outside
 * this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PaywallConfigProvider_Factory implements Factory<PaywallConfigProvider> {
  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  public PaywallConfigProvider_Factory(Provider<PaywallPreferences> paywallPreferencesProvider) {
    this.paywallPreferencesProvider = paywallPreferencesProvider;
  }

  @Override
  public PaywallConfigProvider get() {
    return newInstance(paywallPreferencesProvider.get());
  }

  public static PaywallConfigProvider_Factory create(
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    return new PaywallConfigProvider_Factory(paywallPreferencesProvider);
  }

  public static PaywallConfigProvider newInstance(PaywallPreferences paywallPreferences) {
    return new PaywallConfigProvider(paywallPreferences);
  }
}
