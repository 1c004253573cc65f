/*
 * Dagger-generated injector that sets the layoutManager field of a TextViewFeedDataProvider to the
 * ArticlePreviewLayoutManager qualified as "BackgroundLayoutManager". create and the constructor
 * only store the provider, and injectMembers gets a value from it on each call.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TextViewFeedDataProvider_MembersInjector implements MembersInjector<TextViewFeedDataProvider> {
  private final Provider<ArticlePreviewLayoutManager> layoutManagerProvider;

  public TextViewFeedDataProvider_MembersInjector(
      Provider<ArticlePreviewLayoutManager> layoutManagerProvider) {
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<TextViewFeedDataProvider> create(
      Provider<ArticlePreviewLayoutManager> layoutManagerProvider) {
    return new TextViewFeedDataProvider_MembersInjector(layoutManagerProvider);
  }

  @Override
  public void injectMembers(TextViewFeedDataProvider instance) {
    // The provider is read on every injection, so whether instances share one layout manager
    // depends on how that provider is bound.
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.adapters.TextViewFeedDataProvider.layoutManager")
  @Named("BackgroundLayoutManager")
  public static void injectLayoutManager(TextViewFeedDataProvider instance,
      ArticlePreviewLayoutManager layoutManager) {
    // Writes the field directly, so the field must not be private, and any earlier value is
    // overwritten.
    instance.layoutManager = layoutManager;
  }
}
