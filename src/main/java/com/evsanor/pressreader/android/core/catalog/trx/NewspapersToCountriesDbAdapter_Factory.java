/*
 * Dagger factory for NewspapersToCountriesDbAdapter. With no dependencies, create hands back one
 * lazily built shared factory, and get or newInstance returns a new adapter on each call.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewspapersToCountriesDbAdapter_Factory implements Factory<NewspapersToCountriesDbAdapter> {
  @Override
  public NewspapersToCountriesDbAdapter get() {
    return newInstance();
  }

  public static NewspapersToCountriesDbAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewspapersToCountriesDbAdapter newInstance() {
    return new NewspapersToCountriesDbAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first call to create.
     */
    private static final NewspapersToCountriesDbAdapter_Factory INSTANCE = new NewspapersToCountriesDbAdapter_Factory();
  }
}
