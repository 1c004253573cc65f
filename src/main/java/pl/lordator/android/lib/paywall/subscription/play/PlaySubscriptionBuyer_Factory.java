/*
 * Supplies SubscriptionBuyer instances to Dagger from three collaborators: a
 * SubscriptionPurchaser, a SubscriptionStatusManager and an event tracker. get() reads each stored
 * provider once and passes the values to newInstance, which calls the constructor. The factory
 * keeps no instance of its own and records no scope, so repeated get() calls produce distinct
 * buyers.
 */
package pl.lordator.android.lib.paywall.subscription.play;

import app.billing.SubscriptionPurchaser;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import billing.subscription.SubscriptionBuyer;
import paywall2.SubscriptionStatusManager;
import app.tracking.FacebookEventTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaySubscriptionBuyer_Factory implements Factory<SubscriptionBuyer> {
  /**
   * Provides the SubscriptionPurchaser. BillingClientBuyer_Factory in this document is one factory
   * that can supply that type.
   */
  private final Provider<SubscriptionPurchaser> billingClientBuyerProvider;

  private final Provider<SubscriptionStatusManager> stateInfoProvider;

  private final Provider<FacebookEventTracker> facebookAnalyticsProvider;

  public PlaySubscriptionBuyer_Factory(
      Provider<SubscriptionPurchaser> billingClientBuyerProvider,
      Provider<SubscriptionStatusManager> stateInfoProvider,
      Provider<FacebookEventTracker> facebookAnalyticsProvider) {
    this.billingClientBuyerProvider = billingClientBuyerProvider;
    this.stateInfoProvider = stateInfoProvider;
    this.facebookAnalyticsProvider = facebookAnalyticsProvider;
  }

  @Override
  public SubscriptionBuyer get() {
    // Each get() queries the purchaser, status manager and tracker providers in that order, so
    // every call may receive fresh dependencies if those providers are themselves unscoped.
    return newInstance(billingClientBuyerProvider.get(), stateInfoProvider.get(), facebookAnalyticsProvider.get());
  }

  public static PlaySubscriptionBuyer_Factory create(
      Provider<SubscriptionPurchaser> billingClientBuyerProvider,
      Provider<SubscriptionStatusManager> stateInfoProvider,
      Provider<FacebookEventTracker> facebookAnalyticsProvider) {
    return new PlaySubscriptionBuyer_Factory(billingClientBuyerProvider, stateInfoProvider, facebookAnalyticsProvider);
  }

  /**
   * The three parameters have distinct types, so a misordered call fails to compile instead of
   * mixing up the values.
   */
  public static SubscriptionBuyer newInstance(SubscriptionPurchaser billingClientBuyer,
      SubscriptionStatusManager stateInfo, FacebookEventTracker facebookAnalytics) {
    return new SubscriptionBuyer(billingClientBuyer, stateInfo, facebookAnalytics);
  }
}
