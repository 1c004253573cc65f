/*
 * Builds BrazeRepository objects from two providers, one for the Braze client and one for the card
 * mapper. The providers are stored at construction, and each get call pulls one value from each
 * and passes them to the repository constructor through newInstance. The factory itself keeps no
 * instance, so any reuse of a repository has to come from whoever holds this factory.
 */
package com.evsanor.pressreader.android.publications.repository;

import com.braze.Braze;
import com.evsanor.pressreader.android.publications.mapper.BrazeCardsMapper;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrazeRepository_Factory implements Factory<BrazeRepository> {
  private final Provider<Braze> brazeProvider;

  private final Provider<BrazeCardsMapper> mapperProvider;

  public BrazeRepository_Factory(Provider<Braze> brazeProvider,
      Provider<BrazeCardsMapper> mapperProvider) {
    this.brazeProvider = brazeProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BrazeRepository get() {
    // The Braze client is requested before the mapper, and both providers are queried again on
    // every call.
    return newInstance(brazeProvider.get(), mapperProvider.get());
  }

  public static BrazeRepository_Factory create(Provider<Braze> brazeProvider,
      Provider<BrazeCardsMapper> mapperProvider) {
    return new BrazeRepository_Factory(brazeProvider, mapperProvider);
  }

  // Lets code that already holds a Braze client and a mapper build a repository directly, without
  // providers.
  public static BrazeRepository newInstance(Braze braze, BrazeCardsMapper mapper) {
    return new BrazeRepository(braze, mapper);
  }
}
