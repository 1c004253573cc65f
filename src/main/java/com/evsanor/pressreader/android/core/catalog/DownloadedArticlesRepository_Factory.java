/*
 * Supplies DownloadedArticlesRepository objects from a provider of the database adapter. create
 * wraps the provider. Each get() asks the provider for an adapter and passes it to newInstance, so
 * every call builds a new repository. Whether a single repository is shared depends on whoever
 * holds this factory, not on the factory itself.
 */
package com.evsanor.pressreader.android.core.catalog;

import com.evsanor.pressreader.android.core.catalog.trx.DownloadedArticlesDbAdapter;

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
    "rawtypes"
})
public final class DownloadedArticlesRepository_Factory implements Factory<DownloadedArticlesRepository> {
  private final Provider<DownloadedArticlesDbAdapter> downloadedArticlesDbAdapterProvider;

  public DownloadedArticlesRepository_Factory(Provider<DownloadedArticlesDbAdapter> downloadedArticlesDbAdapterProvider) {
    this.downloadedArticlesDbAdapterProvider = downloadedArticlesDbAdapterProvider;
  }

  @Override
  public DownloadedArticlesRepository get() {
    // The adapter is fetched on each call rather than once in the constructor, so the provider
    // decides which adapter each repository gets.
    return newInstance(downloadedArticlesDbAdapterProvider.get());
  }

  public static DownloadedArticlesRepository_Factory create(Provider<DownloadedArticlesDbAdapter> downloadedArticlesDbAdapterProvider) {
    return new DownloadedArticlesRepository_Factory(downloadedArticlesDbAdapterProvider);
  }

  public static DownloadedArticlesRepository newInstance(DownloadedArticlesDbAdapter downloadedArticlesDbAdapter) {
    return new DownloadedArticlesRepository(downloadedArticlesDbAdapter);
  }
}
