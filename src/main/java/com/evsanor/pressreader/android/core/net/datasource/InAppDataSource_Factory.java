/*
 * Supplies InAppDataSource instances for injection: get() pulls a DqRequestHelper from the stored
 * provider and hands it to newInstance, which calls the constructor. Each get() resolves the
 * helper again and builds a new data source, because the factory holds no instance of its own.
 */
package com.evsanor.pressreader.android.core.net.datasource;

import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata, and get() does not reuse earlier results.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class InAppDataSource_Factory implements Factory<InAppDataSource> {
  private final Provider<DqRequestHelper> requestHelperProvider;

  public InAppDataSource_Factory(Provider<DqRequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public InAppDataSource get() {
    return newInstance(requestHelperProvider.get());
  }

  public static InAppDataSource_Factory create(Provider<DqRequestHelper> requestHelperProvider) {
    return new InAppDataSource_Factory(requestHelperProvider);
  }

  public static InAppDataSource newInstance(DqRequestHelper requestHelper) {
    return new InAppDataSource(requestHelper);
  }
}
