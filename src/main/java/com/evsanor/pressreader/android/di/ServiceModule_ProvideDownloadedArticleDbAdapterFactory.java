/*
 * Supplies a DownloadedArticlesDbAdapter. Each get() call asks the stored provider for a
 * DatabaseHelper and passes it to ServiceModule.provideDownloadedArticleDbAdapter. The constructor
 * and create only store the module and the provider, so no helper is resolved until an adapter is
 * requested. The factory keeps no adapter itself, so each get() runs the module method again; the
 * Singleton scope is only recorded in the annotation.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.catalog.trx.DownloadedArticlesDbAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class ServiceModule_ProvideDownloadedArticleDbAdapterFactory implements Factory<DownloadedArticlesDbAdapter> {
  private final ServiceModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ServiceModule_ProvideDownloadedArticleDbAdapterFactory(ServiceModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DownloadedArticlesDbAdapter get() {
    return provideDownloadedArticleDbAdapter(module, databaseHelperProvider.get());
  }

  public static ServiceModule_ProvideDownloadedArticleDbAdapterFactory create(
      ServiceModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new ServiceModule_ProvideDownloadedArticleDbAdapterFactory(module, databaseHelperProvider);
  }

  public static DownloadedArticlesDbAdapter provideDownloadedArticleDbAdapter(
      ServiceModule instance, DatabaseHelper databaseHelper) {
    // A null returned by the module method fails here with a NullPointerException, so a null
    // adapter is never handed to a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadedArticleDbAdapter(databaseHelper));
  }
}
