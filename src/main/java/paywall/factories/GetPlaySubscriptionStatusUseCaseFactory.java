/*
 * Builds a GetPlaySubscriptionStatusUseCase for Dagger from a SubscriptionProvider via
 * PaywallModule.providesGetPlaySubscriptionStatusUseCase, fetching the provider's value anew on
 * each get(). The SubscriptionProvider type is what SubscriptionStateRepositoryFactory builds, and
 * the use case in turn is an input to StateInfoFactory.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.paywall.usecase.GetPlaySubscriptionStatusUseCase;

import app.paywall.usecase.SubscriptionProvider;

public final class GetPlaySubscriptionStatusUseCaseFactory
    implements Factory<GetPlaySubscriptionStatusUseCase> {
  private final PaywallModule module;
  /**
   * Yields the SubscriptionProvider passed to the module.
   */
  private final Provider<SubscriptionProvider> stateRepositoryProvider;

  public GetPlaySubscriptionStatusUseCaseFactory(PaywallModule paywallModule,
      Provider<SubscriptionProvider> provider) {
    this.module = paywallModule;
    this.stateRepositoryProvider = provider;
  }

  public static GetPlaySubscriptionStatusUseCaseFactory create(PaywallModule paywallModule,
      Provider<SubscriptionProvider> provider) {
    return new GetPlaySubscriptionStatusUseCaseFactory(paywallModule, provider);
  }

  public static GetPlaySubscriptionStatusUseCase provideGetPlaySubscriptionStatusUseCase(
      PaywallModule paywallModule, SubscriptionProvider subscriptionProvider) {
    // checkNotNullFromProvides rejects a null from the module with an exception.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesGetPlaySubscriptionStatusUseCase(
            subscriptionProvider));
  }

  @Override // javax.inject.Provider
  public GetPlaySubscriptionStatusUseCase get() {
    return provideGetPlaySubscriptionStatusUseCase(this.module,
        this.stateRepositoryProvider.get());
  }
}
