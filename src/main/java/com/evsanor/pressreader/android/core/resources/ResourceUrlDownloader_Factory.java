/*
 * Dagger factory for ResourceUrlDownloader that holds providers for a Context, a GeneralInfo and a
 * ServiceManager. get() resolves all three and builds the downloader through newInstance. create
 * wraps providers in a new factory, and newInstance builds a downloader from values already
 * resolved.
 */
package com.evsanor.pressreader.android.core.resources;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names Singleton, but get() itself does not cache. Keeping one instance is
 * left to the caller of this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ResourceUrlDownloader_Factory implements Factory<ResourceUrlDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<GeneralInfo> infoProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public ResourceUrlDownloader_Factory(Provider<Context> contextProvider,
      Provider<GeneralInfo> infoProvider, Provider<ServiceManager> serviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.infoProvider = infoProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public ResourceUrlDownloader get() {
    // Each call resolves every provider and creates a new downloader, passing context, info and
    // service manager in constructor order.
    return newInstance(contextProvider.get(), infoProvider.get(), serviceManagerProvider.get());
  }

  public static ResourceUrlDownloader_Factory create(Provider<Context> contextProvider,
      Provider<GeneralInfo> infoProvider, Provider<ServiceManager> serviceManagerProvider) {
    return new ResourceUrlDownloader_Factory(contextProvider, infoProvider, serviceManagerProvider);
  }

  public static ResourceUrlDownloader newInstance(Context context, GeneralInfo infoProvider,
      ServiceManager serviceManager) {
    // Note that the infoProvider parameter here is a resolved GeneralInfo value, not a Provider.
    return new ResourceUrlDownloader(context, infoProvider, serviceManager);
  }
}
