/*
 * Builds the BooksMyLibraryRemoteDataSource binding for Dagger by taking a ServiceManager and a
 * Gson from their providers and handing both to BooksModule. The static helper makes the module
 * call and the null check, so get() and any direct caller share that path. The binding is recorded
 * as singleton-scoped, but this factory keeps no instance, and each get() asks the module again.
 */
package com.evsanor.pressreader.android.di;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource;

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
public final class BooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory implements Factory<BooksMyLibraryRemoteDataSource> {
  private final BooksModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<Gson> gsonProvider;

  public BooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BooksMyLibraryRemoteDataSource get() {
    // Java evaluates arguments left to right, so ServiceManager is resolved before Gson. A
    // provider that throws stops the build before BooksModule is called.
    return provideBooksMyLibraryRemoteDataSource(module, serviceManagerProvider.get(), gsonProvider.get());
  }

  public static BooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory create(BooksModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<Gson> gsonProvider) {
    return new BooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory(module, serviceManagerProvider, gsonProvider);
  }

  public static BooksMyLibraryRemoteDataSource provideBooksMyLibraryRemoteDataSource(
      BooksModule instance, ServiceManager serviceManager, Gson gson) {
    // If the module method returns null, Dagger's checkNotNullFromProvides throws a
    // NullPointerException here, so null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksMyLibraryRemoteDataSource(serviceManager, gson));
  }
}
