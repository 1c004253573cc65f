/*
 * Produces a BooksMyLibraryRemoteDataSource by getting a ServiceManager and a Gson instance from
 * their providers and passing both to
 * PublicationsBooksModule.provideBooksMyLibraryRemoteDataSource. Construction only stores
 * references, and everything is resolved in get().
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsBooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory implements Factory<BooksMyLibraryRemoteDataSource> {
  private final PublicationsBooksModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The module and both providers are kept as given; a null provider is not rejected here and
   * would fail only when get() dereferences it.
   */
  public PublicationsBooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory(
      PublicationsBooksModule module, Provider<ServiceManager> serviceManagerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BooksMyLibraryRemoteDataSource get() {
    // ServiceManager is resolved before Gson because arguments are evaluated left to right, and
    // each call repeats both lookups.
    return provideBooksMyLibraryRemoteDataSource(module, serviceManagerProvider.get(), gsonProvider.get());
  }

  public static PublicationsBooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory create(
      PublicationsBooksModule module, Provider<ServiceManager> serviceManagerProvider,
      Provider<Gson> gsonProvider) {
    return new PublicationsBooksModule_ProvideBooksMyLibraryRemoteDataSourceFactory(module, serviceManagerProvider, gsonProvider);
  }

  public static BooksMyLibraryRemoteDataSource provideBooksMyLibraryRemoteDataSource(
      PublicationsBooksModule instance, ServiceManager serviceManager, Gson gson) {
    // Rejects a null result from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksMyLibraryRemoteDataSource(serviceManager, gson));
  }
}
