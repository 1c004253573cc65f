/*
 * Builds SubscriptionsDataSource objects by reading a DqRequestHelper from its provider inside
 * get() and passing it to the static newInstance. The provider is kept for the factory's lifetime
 * and queried once per get(), so each call yields a new data source.
 */
package com.evsanor.pressreader.android.core.net.datasource;

import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class SubscriptionsDataSource_Factory implements Factory<SubscriptionsDataSource> {
  // Set once in the constructor and never replaced, and create() is a static shortcut to that same
  // constructor.
  private final Provider<DqRequestHelper> requestHelperProvider;

  public SubscriptionsDataSource_Factory(Provider<DqRequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public SubscriptionsDataSource get() {
    return newInstance(requestHelperProvider.get());
  }

  public static SubscriptionsDataSource_Factory create(
      Provider<DqRequestHelper> requestHelperProvider) {
    return new SubscriptionsDataSource_Factory(requestHelperProvider);
  }

  public static SubscriptionsDataSource newInstance(DqRequestHelper requestHelper) {
    return new SubscriptionsDataSource(requestHelper);
  }
}
