/*
 * Builds a GetPaywallConfigUseCase for Dagger by giving a PaywallDataSource and a ThreadExecutor
 * to PaywallModule.providesGetPaywallConfigUseCase. get() takes both from their providers on each
 * call, and the static provide method accepts ready values for generated code that already has
 * them.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import paywall.remote.PaywallDataSource;

import paywall.configuration.GetPaywallConfigUseCase;

import concurrent.ThreadExecutor;

public final class GetPaywallConfigUseCaseFactory implements Factory<GetPaywallConfigUseCase> {
  private final PaywallModule module;
  /**
   * Yields the PaywallDataSource, the type PaywallDataSourceFactory builds.
   */
  private final Provider<PaywallDataSource> repositoryProvider;
  /**
   * Yields the ThreadExecutor, passed second.
   */
  private final Provider<ThreadExecutor> walletProvider;

  public GetPaywallConfigUseCaseFactory(PaywallModule paywallModule,
      Provider<PaywallDataSource> provider, Provider<ThreadExecutor> provider2) {
    this.module = paywallModule;
    this.repositoryProvider = provider;
    this.walletProvider = provider2;
  }

  public static GetPaywallConfigUseCaseFactory create(PaywallModule paywallModule,
      Provider<PaywallDataSource> provider, Provider<ThreadExecutor> provider2) {
    return new GetPaywallConfigUseCaseFactory(paywallModule, provider, provider2);
  }

  public static GetPaywallConfigUseCase provideGetPaywallConfigUseCase(
      PaywallModule paywallModule, PaywallDataSource paywallDataSource,
      ThreadExecutor threadExecutor) {
    // A null from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesGetPaywallConfigUseCase(paywallDataSource,
            threadExecutor));
  }

  @Override // javax.inject.Provider
  public GetPaywallConfigUseCase get() {
    return provideGetPaywallConfigUseCase(this.module, this.repositoryProvider.get(),
        this.walletProvider.get());
  }
}
