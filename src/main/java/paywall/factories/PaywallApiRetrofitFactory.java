/*
 * Builds a Retrofit instance for Dagger from PaywallConfig through
 * PaywallModule.providesPaywallApiRetrofit. Each get() takes the config again from its provider,
 * and the result is the input PaywallApiFactory needs.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import retrofit2.Retrofit;

import app.core.PaywallConfig;

public final class PaywallApiRetrofitFactory implements Factory<Retrofit> {
  private final PaywallModule module;
  private final Provider<PaywallConfig> configProvider;

  public PaywallApiRetrofitFactory(PaywallModule paywallModule,
      Provider<PaywallConfig> provider) {
    this.module = paywallModule;
    this.configProvider = provider;
  }

  public static PaywallApiRetrofitFactory create(PaywallModule paywallModule,
      Provider<PaywallConfig> provider) {
    return new PaywallApiRetrofitFactory(paywallModule, provider);
  }

  public static Retrofit providePaywallApiRetrofit(PaywallModule paywallModule,
      PaywallConfig paywallConfig) {
    // A null Retrofit from the module fails here with an exception instead of later at use.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesPaywallApiRetrofit(paywallConfig));
  }

  @Override // javax.inject.Provider
  public Retrofit get() {
    return providePaywallApiRetrofit(this.module, this.configProvider.get());
  }
}
