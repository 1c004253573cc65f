/*
 * Exposes the BooksServices binding from ApiModule: get() resolves the
 * OnlineServicesRetrofitProvider and passes it, with the stored module, to provideBooksServices,
 * and that static helper calls the module's own provides method. The result is checked for null
 * before it is returned, so a module method that returns null fails here rather than reaching
 * callers.
 */
package com.evsanor.pressreader.android.core.net.di;

import com.evsanor.pressreader.android.core.catalog.books.data.api.BooksServices;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;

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
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class ApiModule_ProvideBooksServicesFactory implements Factory<BooksServices> {
  // The module whose provideBooksServices method builds the service, held as given and never
  // replaced.
  private final ApiModule module;

  private final Provider<OnlineServicesRetrofitProvider> providerProvider;

  public ApiModule_ProvideBooksServicesFactory(ApiModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public BooksServices get() {
    return provideBooksServices(module, providerProvider.get());
  }

  public static ApiModule_ProvideBooksServicesFactory create(ApiModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    return new ApiModule_ProvideBooksServicesFactory(module, providerProvider);
  }

  public static BooksServices provideBooksServices(ApiModule instance,
      OnlineServicesRetrofitProvider provider) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksServices(provider));
  }
}
