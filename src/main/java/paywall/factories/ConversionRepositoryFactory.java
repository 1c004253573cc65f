/*
 * Builds a ConversionRepository for Dagger by passing a SubscriptionConverter,
 * SubscriptionAccessChecker, Account and PaywallPreferences to
 * PaywallModule.providesConversionRepository. get() pulls each of the four from its provider on
 * every call, in constructor order, and returns what the module builds after a null check; the
 * static create and provide methods serve generated code that holds providers or plain values.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.conversion.PaywallPreferences;

import billing.subscription.SubscriptionAccessChecker;

import app.core.Account;

import conversion.SubscriptionConverter;

import paywall.conversion.ConversionRepository;

public final class ConversionRepositoryFactory implements Factory<ConversionRepository> {
  private final PaywallModule module;
  /**
   * Yields the SubscriptionConverter, passed first.
   */
  private final Provider<SubscriptionConverter> apiProvider;
  /**
   * Yields the SubscriptionAccessChecker; apiConfigProvider yields the Account.
   */
  private final Provider<SubscriptionAccessChecker> requestProvider;
  private final Provider<Account> apiConfigProvider;
  /**
   * Yields the PaywallPreferences, passed last.
   */
  private final Provider<PaywallPreferences> preferencesProvider;

  public ConversionRepositoryFactory(PaywallModule paywallModule,
      Provider<SubscriptionConverter> provider, Provider<SubscriptionAccessChecker> provider2,
      Provider<Account> provider3, Provider<PaywallPreferences> provider4) {
    this.module = paywallModule;
    this.apiProvider = provider;
    this.requestProvider = provider2;
    this.apiConfigProvider = provider3;
    this.preferencesProvider = provider4;
  }

  public static ConversionRepositoryFactory create(PaywallModule paywallModule,
      Provider<SubscriptionConverter> provider, Provider<SubscriptionAccessChecker> provider2,
      Provider<Account> provider3, Provider<PaywallPreferences> provider4) {
    return new ConversionRepositoryFactory(paywallModule, provider, provider2, provider3,
        provider4);
  }

  public static ConversionRepository provideConversionRepository(PaywallModule paywallModule,
      SubscriptionConverter subscriptionConverter, SubscriptionAccessChecker subscriptionAccessChecker,
      Account account, PaywallPreferences paywallPreferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesConversionRepository(subscriptionConverter,
            subscriptionAccessChecker, account, paywallPreferences));
  }

  @Override // javax.inject.Provider
  public ConversionRepository get() {
    return provideConversionRepository(this.module, this.apiProvider.get(),
        this.requestProvider.get(), this.apiConfigProvider.get(),
        this.preferencesProvider.get());
  }
}
