/*
 * Produces UserDataSource objects from two injected providers: get() asks each provider for its
 * value and passes both to newInstance, which calls the two-argument constructor. The providers
 * are fixed at construction and queried on every get(), so this factory caches no data source.
 */
package com.evsanor.pressreader.android.core.net.datasource;

import com.evsanor.pressreader.android.network.config.GeneralAppInfo;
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
public final class UserDataSource_Factory implements Factory<UserDataSource> {
  private final Provider<DqRequestHelper> requestHelperProvider;

  private final Provider<GeneralAppInfo> generalInfoProvider;

  public UserDataSource_Factory(Provider<DqRequestHelper> requestHelperProvider,
      Provider<GeneralAppInfo> generalInfoProvider) {
    this.requestHelperProvider = requestHelperProvider;
    this.generalInfoProvider = generalInfoProvider;
  }

  @Override
  public UserDataSource get() {
    // Java evaluates arguments left to right, so on each call the request helper provider is asked
    // before the general-info provider.
    return newInstance(requestHelperProvider.get(), generalInfoProvider.get());
  }

  public static UserDataSource_Factory create(Provider<DqRequestHelper> requestHelperProvider,
      Provider<GeneralAppInfo> generalInfoProvider) {
    return new UserDataSource_Factory(requestHelperProvider, generalInfoProvider);
  }

  // Static, so callers that already hold both values can build a UserDataSource without a factory.
  public static UserDataSource newInstance(DqRequestHelper requestHelper,
      GeneralAppInfo generalInfo) {
    return new UserDataSource(requestHelper, generalInfo);
  }
}
