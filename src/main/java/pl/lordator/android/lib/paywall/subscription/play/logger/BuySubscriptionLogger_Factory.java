/*
 * Creates BuySubscriptionLogger objects, which need no dependencies. get() delegates to
 * newInstance(), which calls the no-argument constructor, so each call yields a new logger, while
 * create() returns one shared factory.
 */
package pl.lordator.android.lib.paywall.subscription.play.logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import analytics.BuySubscriptionLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuySubscriptionLogger_Factory implements Factory<BuySubscriptionLogger> {
  @Override
  public BuySubscriptionLogger get() {
    return newInstance();
  }

  public static BuySubscriptionLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuySubscriptionLogger newInstance() {
    return new BuySubscriptionLogger();
  }

  // The holder class is initialized on first access from create(), so the shared factory is built
  // lazily and once, under JVM class-initialization rules.
  private static final class InstanceHolder {
    private static final BuySubscriptionLogger_Factory INSTANCE = new BuySubscriptionLogger_Factory();
  }
}
