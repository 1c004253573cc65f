/*
 * Builds SubscriptionRepository2 objects for Dagger from five dependencies: a billing client
 * connection, paywall preferences, a PurchaseAcknowledger, an account and a ConversionRepository.
 * The factory only stores providers, and nothing is resolved until get(). get() asks each provider
 * once per call and passes the results to newInstance, which calls the constructor. No scope is
 * recorded, so each get() makes a new repository. BillingClientConnection_Factory and
 * BillingClientPurchaseAcknowledge_Factory in this document produce two of these input types.
 */
package pl.lordator.android.lib.paywall.subscription.play;

import app.billing.BillingClientConnection;
import app.billing.PurchaseAcknowledger;
import paywall.conversion.ConversionRepository;
import app.core.Account;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import billing.subscription.SubscriptionRepository2;
import app.conversion.PaywallPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaySubscriptionInfo_Factory implements Factory<SubscriptionRepository2> {
  private final Provider<BillingClientConnection> billingClientConnectionProvider;

  private final Provider<PaywallPreferences> paywallPreferencesProvider;

  /**
   * Provides the PurchaseAcknowledger. BillingClientPurchaseAcknowledge_Factory builds a new
   * acknowledger on each get(), so if that factory backs this provider, each repository receives
   * its own acknowledger.
   */
  private final Provider<PurchaseAcknowledger> billingClientPurchaseAcknowledgeProvider;

  private final Provider<Account> accountProvider;

  /**
   * Supplies the fifth and last constructor argument.
   */
  private final Provider<ConversionRepository> conversionRepositoryRepositoryProvider;

  /**
   * Stores the five providers without invoking them, so the factory can be built before any of its
   * dependencies exist.
   */
  public PlaySubscriptionInfo_Factory(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<PurchaseAcknowledger> billingClientPurchaseAcknowledgeProvider,
      Provider<Account> accountProvider,
      Provider<ConversionRepository> conversionRepositoryRepositoryProvider) {
    this.billingClientConnectionProvider = billingClientConnectionProvider;
    this.paywallPreferencesProvider = paywallPreferencesProvider;
    this.billingClientPurchaseAcknowledgeProvider = billingClientPurchaseAcknowledgeProvider;
    this.accountProvider = accountProvider;
    this.conversionRepositoryRepositoryProvider = conversionRepositoryRepositoryProvider;
  }

  @Override
  public SubscriptionRepository2 get() {
    // The five provider calls run left to right. An exception from a later provider aborts
    // construction after the earlier values were already obtained, and nothing is cached for the
    // next attempt.
    return newInstance(billingClientConnectionProvider.get(), paywallPreferencesProvider.get(), billingClientPurchaseAcknowledgeProvider.get(), accountProvider.get(), conversionRepositoryRepositoryProvider.get());
  }

  public static PlaySubscriptionInfo_Factory create(
      Provider<BillingClientConnection> billingClientConnectionProvider,
      Provider<PaywallPreferences> paywallPreferencesProvider,
      Provider<PurchaseAcknowledger> billingClientPurchaseAcknowledgeProvider,
      Provider<Account> accountProvider,
      Provider<ConversionRepository> conversionRepositoryRepositoryProvider) {
    return new PlaySubscriptionInfo_Factory(billingClientConnectionProvider, paywallPreferencesProvider, billingClientPurchaseAcknowledgeProvider, accountProvider, conversionRepositoryRepositoryProvider);
  }

  /**
   * The argument order matches the SubscriptionRepository2 constructor: connection, preferences,
   * acknowledger, account, conversion repository.
   */
  public static SubscriptionRepository2 newInstance(
      BillingClientConnection billingClientConnection, PaywallPreferences paywallPreferences,
      PurchaseAcknowledger billingClientPurchaseAcknowledge, Account account,
      ConversionRepository conversionRepositoryRepository) {
    return new SubscriptionRepository2(billingClientConnection, paywallPreferences, billingClientPurchaseAcknowledge, account, conversionRepositoryRepository);
  }
}
