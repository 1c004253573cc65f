/*
 * Builds ConversionRepositoryManager objects from a SubscriptionAccessChecker, a
 * SubscriptionConverter, the Account and PaywallPreferences. The four Provider handles are
 * resolved only inside get(), in declaration order, before newInstance is called. create is a
 * static way to build the factory itself.
 */
package pl.lordator.android.lib.paywall.conversion.repository;

import billing.subscription.SubscriptionAccessChecker;
import conversion.SubscriptionConverter;
import paywall.conversion.ConversionRepositoryManager;
import app.core.Account;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.conversion.PaywallPreferences;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversionRepositoryManager_Factory implements Factory<ConversionRepositoryManager> {
  /**
   * Resolved again on each get() call, so the manager receives whatever instance the binding hands
   * out at that time.
   */
  private final Provider<SubscriptionAccessChecker> playAccessVerifierProvider;

  /**
   * This is the same type that ConversionApiClient_Factory builds, and those converters also take
   * PaywallPreferences. A manager can therefore reach preferences both directly and through its
   * converter.
   */
  private final Provider<SubscriptionConverter> conversionApiClientProvider;

  private final Provider<Account> paywallAccountProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  public ConversionRepositoryManager_Factory(
      Provider<SubscriptionAccessChecker> playAccessVerifierProvider,
      Provider<SubscriptionConverter> conversionApiClientProvider,
      Provider<Account> paywallAccountProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    this.playAccessVerifierProvider = playAccessVerifierProvider;
    this.conversionApiClientProvider = conversionApiClientProvider;
    this.paywallAccountProvider = paywallAccountProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
  }

  @Override
  public ConversionRepositoryManager get() {
    // Each call yields a new manager. An exception from any provider stops construction before the
    // manager exists.
    return newInstance(
        playAccessVerifierProvider.get(),
        conversionApiClientProvider.get(),
        paywallAccountProvider.get(),
        paywallPreferencesProvider.get());
  }

  public static ConversionRepositoryManager_Factory create(
      Provider<SubscriptionAccessChecker> playAccessVerifierProvider,
      Provider<SubscriptionConverter> conversionApiClientProvider,
      Provider<Account> paywallAccountProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider) {
    return new ConversionRepositoryManager_Factory(playAccessVerifierProvider, conversionApiClientProvider, paywallAccountProvider, paywallPreferencesProvider);
  }

  public static ConversionRepositoryManager newInstance(
      SubscriptionAccessChecker playAccessVerifier, SubscriptionConverter conversionApiClient,
      Account paywallAccount, PaywallPreferences paywallPreferences) {
    return new ConversionRepositoryManager(playAccessVerifier, conversionApiClient, paywallAccount, paywallPreferences);
  }
}
