/*
 * Dagger factory that creates a new TrialEligibilityService for each get() call, passing in the
 * ServiceManager from its provider.
 */
package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrialEligibilityService_Factory implements Factory<TrialEligibilityService> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public TrialEligibilityService_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public TrialEligibilityService get() {
    // The provider is queried on every call, so each instance gets whatever ServiceManager the
    // provider supplies at that moment.
    return newInstance(serviceManagerProvider.get());
  }

  public static TrialEligibilityService_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new TrialEligibilityService_Factory(serviceManagerProvider);
  }

  public static TrialEligibilityService newInstance(ServiceManager serviceManager) {
    return new TrialEligibilityService(serviceManager);
  }
}
