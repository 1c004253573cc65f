/*
 * Supplies ReadingMapService instances by taking a ReadArticlesApi from the held provider and
 * passing it to the service's constructor. The singleton scope marker applies to the binding as a
 * whole, since this class itself keeps no instance between calls.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap;

import com.evsanor.pressreader.android.core.net.ReadArticlesApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReadingMapService_Factory implements Factory<ReadingMapService> {
  private final Provider<ReadArticlesApi> articlesApiProvider;

  public ReadingMapService_Factory(Provider<ReadArticlesApi> articlesApiProvider) {
    this.articlesApiProvider = articlesApiProvider;
  }

  @Override
  public ReadingMapService get() {
    // The provider is resolved on every call, so each get() builds a fresh service with whatever
    // API object the provider hands out at that moment.
    return newInstance(articlesApiProvider.get());
  }

  public static ReadingMapService_Factory create(Provider<ReadArticlesApi> articlesApiProvider) {
    return new ReadingMapService_Factory(articlesApiProvider);
  }

  /**
   * Static path for callers that already hold the API object and need no provider.
   */
  public static ReadingMapService newInstance(ReadArticlesApi articlesApi) {
    return new ReadingMapService(articlesApi);
  }
}
