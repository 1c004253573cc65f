/*
 * Dagger factory for AnalyticsHub, which has no dependencies; create always returns one shared
 * factory, while get builds a new hub on each call.
 */
package ch.welvalia.internal.analytics.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class Analytics_Factory implements Factory<AnalyticsHub> {
  @Override
  public AnalyticsHub get() {
    return newInstance();
  }

  public static Analytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsHub newInstance() {
    return new AnalyticsHub();
  }

  // Holder idiom: the JVM creates INSTANCE on the first access from create, and class
  // initialization makes that thread-safe.
  private static final class InstanceHolder {
    static final Analytics_Factory INSTANCE = new Analytics_Factory();
  }
}
