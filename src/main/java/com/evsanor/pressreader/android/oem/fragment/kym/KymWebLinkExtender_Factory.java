/*
 * Builds KymWebLinkExtender objects for Dagger from three providers: an Android Context, a
 * KymAuthenticationToken and the ServiceManager. get() pulls one value from each provider and
 * passes them to newInstance, which calls the constructor. Nothing is cached here, so each get()
 * call produces a new extender.
 */
package com.evsanor.pressreader.android.oem.fragment.kym;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.oem.authentication.KymAuthenticationToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KymWebLinkExtender_Factory implements Factory<KymWebLinkExtender> {
  private final Provider<Context> contextProvider;

  private final Provider<KymAuthenticationToken> appTokenProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public KymWebLinkExtender_Factory(Provider<Context> contextProvider,
      Provider<KymAuthenticationToken> appTokenProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.appTokenProvider = appTokenProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public KymWebLinkExtender get() {
    // The providers are read in constructor-argument order: context, then token, then service
    // manager. If one throws, the ones after it are not read and no extender is built.
    return newInstance(contextProvider.get(), appTokenProvider.get(), serviceManagerProvider.get());
  }

  public static KymWebLinkExtender_Factory create(Provider<Context> contextProvider,
      Provider<KymAuthenticationToken> appTokenProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new KymWebLinkExtender_Factory(contextProvider, appTokenProvider, serviceManagerProvider);
  }

  /**
   * Takes ready values and skips the providers, so a component that already holds these
   * dependencies can construct the extender directly.
   */
  public static KymWebLinkExtender newInstance(Context context, KymAuthenticationToken appToken,
      ServiceManager serviceManager) {
    return new KymWebLinkExtender(context, appToken, serviceManager);
  }
}
