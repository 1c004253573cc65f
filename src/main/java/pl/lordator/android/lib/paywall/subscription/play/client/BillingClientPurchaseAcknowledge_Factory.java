/*
 * Creates PurchaseAcknowledger objects for Dagger. The acknowledger needs no dependencies, so the
 * factory has no fields, and one shared factory instance serves all callers.
 */
package pl.lordator.android.lib.paywall.subscription.play.client;

import app.billing.PurchaseAcknowledger;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingClientPurchaseAcknowledge_Factory implements Factory<PurchaseAcknowledger> {
  /**
   * get() still builds a new acknowledger on every call; only the factory itself is shared.
   */
  @Override
  public PurchaseAcknowledger get() {
    return newInstance();
  }

  /**
   * Returns the same stateless factory on every call instead of allocating a new one.
   */
  public static BillingClientPurchaseAcknowledge_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static PurchaseAcknowledger newInstance() {
    return new PurchaseAcknowledger();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE on the first call to getInstance, and class
   * initialization is thread-safe, so no locking is needed.
   */
  private abstract static class InstanceHolder {
    private static final BillingClientPurchaseAcknowledge_Factory INSTANCE = new BillingClientPurchaseAcknowledge_Factory();

    static BillingClientPurchaseAcknowledge_Factory getInstance() {
      return INSTANCE;
    }
  }
}
