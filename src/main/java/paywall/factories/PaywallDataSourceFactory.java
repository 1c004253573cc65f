/*
 * Builds a PaywallDataSource for Dagger from PaywallConfig and PaywallApi through
 * PaywallModule.providePaywallDataSource. get() resolves both providers on every call; the
 * PaywallApi is the type PaywallApiFactory builds, and the resulting data source is the input
 * GetPaywallConfigUseCaseFactory takes.
 */
package paywall.factories;

import paywall.remote.PaywallApi;
import paywall.remote.PaywallDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.core.PaywallConfig;

public final class PaywallDataSourceFactory implements Factory<PaywallDataSource> {
  private final PaywallModule module;
  private final Provider<PaywallConfig> configProvider;
  /**
   * Yields the PaywallApi, passed second to the module.
   */
  private final Provider<PaywallApi> answerProvider;

  public PaywallDataSourceFactory(PaywallModule paywallModule, Provider<PaywallConfig> provider,
      Provider<PaywallApi> provider2) {
    this.module = paywallModule;
    this.configProvider = provider;
    this.answerProvider = provider2;
  }

  public static PaywallDataSourceFactory create(PaywallModule paywallModule,
      Provider<PaywallConfig> provider, Provider<PaywallApi> provider2) {
    return new PaywallDataSourceFactory(paywallModule, provider, provider2);
  }

  public static PaywallDataSource providePaywallDataSource(PaywallModule paywallModule,
      PaywallConfig paywallConfig, PaywallApi paywallApi) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providePaywallDataSource(paywallConfig, paywallApi));
  }

  @Override // javax.inject.Provider
  public PaywallDataSource get() {
    return providePaywallDataSource(this.module, this.configProvider.get(),
        this.answerProvider.get());
  }
}
