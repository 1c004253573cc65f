/*
 * Produces BooksUserRemoteDataSource for Dagger from a ServiceManager and a Gson, passed through
 * BooksModule. It takes the same dependencies as the my-library remote factory but calls a
 * different module method. get() delegates to the static helper so that callers in the graph and
 * direct callers get the same null check. No instance is kept between calls despite the singleton
 * metadata.
 */
package com.evsanor.pressreader.android.di;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.datasource.BooksUserRemoteDataSource;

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
public final class BooksModule_ProvideBooksUserRemoteDataSourceFactory implements Factory<BooksUserRemoteDataSource> {
  private final BooksModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<Gson> gsonProvider;

  public BooksModule_ProvideBooksUserRemoteDataSourceFactory(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BooksUserRemoteDataSource get() {
    // ServiceManager is resolved first, then Gson, and only then is the module method invoked.
    return provideBooksUserRemoteDataSource(module, serviceManagerProvider.get(), gsonProvider.get());
  }

  public static BooksModule_ProvideBooksUserRemoteDataSourceFactory create(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<Gson> gsonProvider) {
    return new BooksModule_ProvideBooksUserRemoteDataSourceFactory(module, serviceManagerProvider, gsonProvider);
  }

  public static BooksUserRemoteDataSource provideBooksUserRemoteDataSource(BooksModule instance,
      ServiceManager serviceManager, Gson gson) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksUserRemoteDataSource(serviceManager, gson));
  }
}
