/*
 * Assembles PaywallConfigUpdater objects from a config-fetching use case, a price-update use case,
 * PaywallPreferences and a PaywallConfigProvider. Construction is lazy: the constructor and create
 * only keep the four Provider handles. Each get() resolves them in parameter order and then
 * delegates to newInstance, which calls the PaywallConfigUpdater constructor.
 */
package pl.lordator.android.lib.paywall.config;

import app.paywall2.PaywallConfigProvider;
import app.paywall2.PaywallConfigUpdater;
import paywall.configuration.GetPaywallConfigUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.conversion.PaywallPreferences;

import javax.inject.Provider;

import paywall.pricing.UpdatePriceUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallConfigFetcher_Factory implements Factory<PaywallConfigUpdater> {
  private final Provider<GetPaywallConfigUseCase> getPaywallConfigUseCaseProvider;

  private final Provider<UpdatePriceUseCase> updatePriceUseCaseProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  /**
   * This is the same type that PaywallConfigProvider_Factory builds. Whether several updaters
   * share one PaywallConfigProvider depends on how that binding is scoped, not on this class.
   */
  private final Provider<PaywallConfigProvider> paywallConfigProvider;

  public PaywallConfigFetcher_Factory(
      Provider<GetPaywallConfigUseCase> getPaywallConfigUseCaseProvider,
      Provider<UpdatePriceUseCase> updatePriceUseCaseProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<PaywallConfigProvider> paywallConfigProvider) {
    this.getPaywallConfigUseCaseProvider = getPaywallConfigUseCaseProvider;
    this.updatePriceUseCaseProvider = updatePriceUseCaseProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
    this.paywallConfigProvider = paywallConfigProvider;
  }

  @Override
  public PaywallConfigUpdater get() {
    // Builds a new updater on every call. The providers are asked again each time; earlier results
    // are not reused.
    return newInstance(
        getPaywallConfigUseCaseProvider.get(),
        updatePriceUseCaseProvider.get(),
        paywallPreferencesProvider.get(),
        paywallConfigProvider.get());
  }

  public static PaywallConfigFetcher_Factory create(
      Provider<GetPaywallConfigUseCase> getPaywallConfigUseCaseProvider,
      Provider<UpdatePriceUseCase> updatePriceUseCaseProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<PaywallConfigProvider> paywallConfigProvider) {
    return new PaywallConfigFetcher_Factory(getPaywallConfigUseCaseProvider, updatePriceUseCaseProvider, paywallPreferencesProvider, paywallConfigProvider);
  }

  /**
   * Static entry point for building an updater from ready-made dependencies. It performs no checks
   * and passes all four values straight through.
   */
  public static PaywallConfigUpdater newInstance(
      GetPaywallConfigUseCase getPaywallConfigUseCase, UpdatePriceUseCase updatePriceUseCase,
      PaywallPreferences paywallPreferences, PaywallConfigProvider paywallConfigProvider) {
    return new PaywallConfigUpdater(getPaywallConfigUseCase, updatePriceUseCase, paywallPreferences, paywallConfigProvider);
  }
}
