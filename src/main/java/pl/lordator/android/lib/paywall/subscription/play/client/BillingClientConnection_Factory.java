/*
 * Produces BillingClientConnection objects for Dagger from an Android Context. get() asks the
 * context provider for a value and passes it to newInstance, which calls the constructor.
 */
package pl.lordator.android.lib.paywall.subscription.play.client;

import android.content.Context;
import app.billing.BillingClientConnection;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Singleton scope is recorded for the graph, but get() here still constructs a new connection on
 * every call. Holding one shared connection depends on the component caching this factory's
 * result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BillingClientConnection_Factory implements Factory<BillingClientConnection> {
  private final Provider<Context> contextProvider;

  public BillingClientConnection_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClientConnection get() {
    return newInstance(contextProvider.get());
  }

  public static BillingClientConnection_Factory create(Provider<Context> contextProvider) {
    return new BillingClientConnection_Factory(contextProvider);
  }

  /**
   * The Context is passed through unchanged, with no conversion or null check here.
   */
  public static BillingClientConnection newInstance(Context context) {
    return new BillingClientConnection(context);
  }
}
