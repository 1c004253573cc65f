/*
 * Builds AccountItemPmMapper for Dagger from a ServiceReachability provider. get asks the provider
 * on each call and passes the result to newInstance, so every get returns a new mapper holding
 * whatever the provider yields at that moment. newInstance alone constructs a mapper from a
 * ServiceReachability already at hand.
 */
package com.evsanor.pressreader.android.accounts.mapper.account;

import com.evsanor.pressreader.android.core.ServiceReachability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountItemPmMapper_Factory implements Factory<AccountItemPmMapper> {
  /**
   * Kept unresolved; nothing is fetched from it until get runs.
   */
  private final Provider<ServiceReachability> serviceReachabilityProvider;

  public AccountItemPmMapper_Factory(Provider<ServiceReachability> serviceReachabilityProvider) {
    this.serviceReachabilityProvider = serviceReachabilityProvider;
  }

  @Override
  public AccountItemPmMapper get() {
    return newInstance(serviceReachabilityProvider.get());
  }

  public static AccountItemPmMapper_Factory create(Provider<ServiceReachability> serviceReachabilityProvider) {
    return new AccountItemPmMapper_Factory(serviceReachabilityProvider);
  }

  public static AccountItemPmMapper newInstance(ServiceReachability serviceReachability) {
    return new AccountItemPmMapper(serviceReachability);
  }
}
