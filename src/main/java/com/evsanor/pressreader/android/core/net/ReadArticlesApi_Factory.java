/*
 * A Dagger-generated factory that builds ReadArticlesApi from a ServiceReachability provider. Each
 * get call asks the provider for a value and hands it to newInstance, and no scope is declared.
 * Every call therefore yields a new ReadArticlesApi.
 */
package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.ServiceReachability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadArticlesApi_Factory implements Factory<ReadArticlesApi> {
  private final Provider<ServiceReachability> reachabilityProvider;

  public ReadArticlesApi_Factory(Provider<ServiceReachability> reachabilityProvider) {
    this.reachabilityProvider = reachabilityProvider;
  }

  @Override
  public ReadArticlesApi get() {
    // The provider is read at call time, so a new or changed reachability binding is picked up on
    // each get.
    return newInstance(reachabilityProvider.get());
  }

  public static ReadArticlesApi_Factory create(
      Provider<ServiceReachability> reachabilityProvider) {
    return new ReadArticlesApi_Factory(reachabilityProvider);
  }

  public static ReadArticlesApi newInstance(ServiceReachability reachability) {
    return new ReadArticlesApi(reachability);
  }
}
