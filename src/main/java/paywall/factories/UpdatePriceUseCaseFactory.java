/*
 * Builds an UpdatePriceUseCase for Dagger from a PriceUpdateProvider and a ThreadExecutor through
 * PaywallModule.providesUpdatePriceUseCase. get() fetches both from their providers on each call
 * and keeps nothing; the PriceUpdateProvider is the type PriceUpdaterFactory builds.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import paywall2.PriceUpdateProvider;

import paywall.pricing.UpdatePriceUseCase;

import concurrent.ThreadExecutor;

public final class UpdatePriceUseCaseFactory implements Factory<UpdatePriceUseCase> {
  private final PaywallModule module;
  /**
   * Yields the PriceUpdateProvider, passed first.
   */
  private final Provider<PriceUpdateProvider> priceRepositoryProvider;
  /**
   * Yields the ThreadExecutor, passed second.
   */
  private final Provider<ThreadExecutor> walletProvider;

  public UpdatePriceUseCaseFactory(PaywallModule paywallModule,
      Provider<PriceUpdateProvider> provider, Provider<ThreadExecutor> provider2) {
    this.module = paywallModule;
    this.priceRepositoryProvider = provider;
    this.walletProvider = provider2;
  }

  public static UpdatePriceUseCaseFactory create(PaywallModule paywallModule,
      Provider<PriceUpdateProvider> provider, Provider<ThreadExecutor> provider2) {
    return new UpdatePriceUseCaseFactory(paywallModule, provider, provider2);
  }

  public static UpdatePriceUseCase provideUpdatePriceUseCase(PaywallModule paywallModule,
      PriceUpdateProvider priceUpdateProvider, ThreadExecutor threadExecutor) {
    // A null from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesUpdatePriceUseCase(priceUpdateProvider,
            threadExecutor));
  }

  @Override // javax.inject.Provider
  public UpdatePriceUseCase get() {
    return provideUpdatePriceUseCase(this.module, this.priceRepositoryProvider.get(),
        this.walletProvider.get());
  }
}
