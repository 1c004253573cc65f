/*
 * Builds the UI variant of ArticlePreviewLayoutManager for injection. get() takes a Context from
 * its provider and passes it to ArticleLayoutManagerModule.providesUiArticlePreviewLayoutManager.
 * The static helper holds the same call with a null check, for callers that already have a
 * Context.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier are only metadata. get() does not cache, so a single shared manager relies
 * on the wrapper around this factory. The Named qualifier keeps this binding apart from the
 * background ArticlePreviewLayoutManager binding of the same type.
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleLayoutManagerModule_ProvidesUiArticlePreviewLayoutManagerFactory implements Factory<ArticlePreviewLayoutManager> {
  private final ArticleLayoutManagerModule module;

  private final Provider<Context> contextProvider;

  public ArticleLayoutManagerModule_ProvidesUiArticlePreviewLayoutManagerFactory(
      ArticleLayoutManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticlePreviewLayoutManager get() {
    return providesUiArticlePreviewLayoutManager(module, contextProvider.get());
  }

  public static ArticleLayoutManagerModule_ProvidesUiArticlePreviewLayoutManagerFactory create(
      ArticleLayoutManagerModule module, Provider<Context> contextProvider) {
    return new ArticleLayoutManagerModule_ProvidesUiArticlePreviewLayoutManagerFactory(module, contextProvider);
  }

  public static ArticlePreviewLayoutManager providesUiArticlePreviewLayoutManager(
      ArticleLayoutManagerModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so the UI manager is never injected
    // as null.
    return Preconditions.checkNotNullFromProvides(instance.providesUiArticlePreviewLayoutManager(context));
  }
}
