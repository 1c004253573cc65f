/*
 * Exposes RadioNetworkModule.providesRadioRepository as a Factory over two inputs, a
 * DqRequestHelper and an XmlNodeToRadioItemMapper. get() resolves both providers, request helper
 * first, and hands them to the static method, which calls the module and rejects a null
 * repository. In the shown component this factory is wrapped in DoubleCheck, so it runs once per
 * component.
 */
package com.evsanor.pressreader.android.radio.v2.di;

import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.radio.mapper.XmlNodeToRadioItemMapper;
import com.evsanor.pressreader.android.radio.net.RadioRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton metadata does no caching itself; without the DoubleCheck wrapper, every get()
 * would build a new repository and fetch the request helper again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RadioNetworkModule_ProvidesRadioRepositoryFactory implements Factory<RadioRepository> {
  private final RadioNetworkModule module;

  private final Provider<DqRequestHelper> requestHelperProvider;

  private final Provider<XmlNodeToRadioItemMapper> mapperProvider;

  public RadioNetworkModule_ProvidesRadioRepositoryFactory(RadioNetworkModule module,
      Provider<DqRequestHelper> requestHelperProvider,
      Provider<XmlNodeToRadioItemMapper> mapperProvider) {
    this.module = module;
    this.requestHelperProvider = requestHelperProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RadioRepository get() {
    // The request helper is resolved before the mapper; if it throws, the mapper provider is never
    // called.
    return providesRadioRepository(module, requestHelperProvider.get(), mapperProvider.get());
  }

  public static RadioNetworkModule_ProvidesRadioRepositoryFactory create(RadioNetworkModule module,
      Provider<DqRequestHelper> requestHelperProvider,
      Provider<XmlNodeToRadioItemMapper> mapperProvider) {
    return new RadioNetworkModule_ProvidesRadioRepositoryFactory(module, requestHelperProvider, mapperProvider);
  }

  public static RadioRepository providesRadioRepository(RadioNetworkModule instance,
      DqRequestHelper requestHelper, XmlNodeToRadioItemMapper mapper) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesRadioRepository(requestHelper, mapper));
  }
}
