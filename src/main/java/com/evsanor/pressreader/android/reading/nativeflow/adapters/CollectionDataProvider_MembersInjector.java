/*
 * Dagger-generated injector that sets CollectionDataProvider's mLayoutManager field to the
 * ArticlePreviewLayoutManager bound under the name "BackgroundLayoutManager". The constructor and
 * create only capture the provider. injectMembers asks that provider for a value and passes it to
 * the static injectMLayoutManager, which assigns the field directly from within the same package.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CollectionDataProvider_MembersInjector implements MembersInjector<CollectionDataProvider> {
  private final Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider;

  public CollectionDataProvider_MembersInjector(
      Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider) {
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<CollectionDataProvider> create(
      Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider) {
    return new CollectionDataProvider_MembersInjector(mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(CollectionDataProvider instance) {
    // The provider is queried on every injection, so whether separate instances share one manager
    // depends on how that binding is scoped.
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider.mLayoutManager")
  @Named("BackgroundLayoutManager")
  public static void injectMLayoutManager(CollectionDataProvider instance,
      ArticlePreviewLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
