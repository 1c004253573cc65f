/*
 * Builds the PaywallApi for Dagger from a Retrofit instance via PaywallModule.providesPaywallApi;
 * get() asks the Retrofit provider on each call, and a null from the module fails the null check.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import paywall.remote.PaywallApi;

import retrofit2.Retrofit;

public final class PaywallApiFactory implements Factory<PaywallApi> {
  private final PaywallModule module;
  /**
   * Yields the Retrofit instance, the type PaywallApiRetrofitFactory builds.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PaywallApiFactory(PaywallModule paywallModule, Provider<Retrofit> provider) {
    this.module = paywallModule;
    this.retrofitProvider = provider;
  }

  public static PaywallApiFactory create(PaywallModule paywallModule,
      Provider<Retrofit> provider) {
    return new PaywallApiFactory(paywallModule, provider);
  }

  public static PaywallApi providePaywallApi(PaywallModule paywallModule, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesPaywallApi(retrofit));
  }

  @Override // javax.inject.Provider
  public PaywallApi get() {
    return providePaywallApi(this.module, this.retrofitProvider.get());
  }
}
