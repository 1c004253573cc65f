/*
 * Builds an AccessResolver for Dagger from a PaywallConfig, a PaywallUrlBuilder and
 * PaywallPreferences via PaywallModule.providesTemplateResultGenerator. get() takes all three from
 * their providers on each call, in constructor order. The AccessResolver produced is an input to
 * both ComposerApiClientFactory and ComposerWithOfflineFactory.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.conversion.PaywallPreferences;

import app.subscription.PaywallUrlBuilder;

import app.core.PaywallConfig;

import app.paywall.access.AccessResolver;

public final class TemplateResultGeneratorFactory implements Factory<AccessResolver> {
  private final PaywallModule module;
  /**
   * Yields the PaywallConfig, passed first.
   */
  private final Provider<PaywallConfig> configProvider;
  /**
   * Yields the PaywallUrlBuilder, passed second.
   */
  private final Provider<PaywallUrlBuilder> templateProvider;
  /**
   * Yields the PaywallPreferences, passed last.
   */
  private final Provider<PaywallPreferences> preferencesProvider;

  public TemplateResultGeneratorFactory(PaywallModule paywallModule,
      Provider<PaywallConfig> provider, Provider<PaywallUrlBuilder> provider2,
      Provider<PaywallPreferences> provider3) {
    this.module = paywallModule;
    this.configProvider = provider;
    this.templateProvider = provider2;
    this.preferencesProvider = provider3;
  }

  public static TemplateResultGeneratorFactory create(PaywallModule paywallModule,
      Provider<PaywallConfig> provider, Provider<PaywallUrlBuilder> provider2,
      Provider<PaywallPreferences> provider3) {
    return new TemplateResultGeneratorFactory(paywallModule, provider, provider2, provider3);
  }

  public static AccessResolver provideTemplateResultGenerator(PaywallModule paywallModule,
      PaywallConfig paywallConfig, PaywallUrlBuilder paywallUrlBuilder,
      PaywallPreferences paywallPreferences) {
    // checkNotNullFromProvides rejects a null from the module with an exception.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesTemplateResultGenerator(paywallConfig,
            paywallUrlBuilder, paywallPreferences));
  }

  @Override // javax.inject.Provider
  public AccessResolver get() {
    return provideTemplateResultGenerator(this.module, this.configProvider.get(),
        this.templateProvider.get(), this.preferencesProvider.get());
  }
}
