/*
 * Dagger-generated injector that sets CategoryDataProvider's mLayoutManager field to the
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
public final class CategoryDataProvider_MembersInjector implements MembersInjector<CategoryDataProvider> {
  private final Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider;

  public CategoryDataProvider_MembersInjector(
      Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider) {
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<CategoryDataProvider> create(
      Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider) {
    return new CategoryDataProvider_MembersInjector(mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(CategoryDataProvider instance) {
    // The provider is queried on every injection, so whether separate providers share one manager
    // depends on how that binding is scoped.
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider.mLayoutManager")
  @Named("BackgroundLayoutManager")
  public static void injectMLayoutManager(CategoryDataProvider instance,
      ArticlePreviewLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
