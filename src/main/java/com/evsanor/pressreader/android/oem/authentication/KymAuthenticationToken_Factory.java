/*
 * Creates KymAuthenticationToken objects for Dagger from a single ServiceManager provider. The
 * constructor or create stores the provider, and each get() takes one ServiceManager from it and
 * passes it to newInstance, which calls the token's constructor.
 */
package com.evsanor.pressreader.android.oem.authentication;

import com.evsanor.pressreader.android.core.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KymAuthenticationToken_Factory implements Factory<KymAuthenticationToken> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public KymAuthenticationToken_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public KymAuthenticationToken get() {
    // A new token is built on every call. The provider is asked again each time and is not
    // null-checked until here.
    return newInstance(serviceManagerProvider.get());
  }

  public static KymAuthenticationToken_Factory create(
      Provider<ServiceManager> serviceManagerProvider) {
    return new KymAuthenticationToken_Factory(serviceManagerProvider);
  }

  public static KymAuthenticationToken newInstance(ServiceManager serviceManager) {
    return new KymAuthenticationToken(serviceManager);
  }
}
