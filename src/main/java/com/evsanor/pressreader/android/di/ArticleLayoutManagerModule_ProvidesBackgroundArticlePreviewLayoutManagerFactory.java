/*
 * Builds the background variant of ArticlePreviewLayoutManager for injection. get() takes a
 * Context from its provider and passes it to
 * ArticleLayoutManagerModule.providesBackgroundArticlePreviewLayoutManager, which does the real
 * construction. create wraps a module and provider into a reusable factory. The static helper lets
 * a caller that already holds a Context skip the provider.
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
 * Singleton scope and the Named qualifier are recorded only as metadata. get() itself builds a new
 * manager on every call, so one shared instance depends on whatever wraps this factory. The
 * qualifier separates this binding from the other ArticlePreviewLayoutManager binding of the same
 * type.
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleLayoutManagerModule_ProvidesBackgroundArticlePreviewLayoutManagerFactory implements Factory<ArticlePreviewLayoutManager> {
  private final ArticleLayoutManagerModule module;

  private final Provider<Context> contextProvider;

  public ArticleLayoutManagerModule_ProvidesBackgroundArticlePreviewLayoutManagerFactory(
      ArticleLayoutManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticlePreviewLayoutManager get() {
    return providesBackgroundArticlePreviewLayoutManager(module, contextProvider.get());
  }

  public static ArticleLayoutManagerModule_ProvidesBackgroundArticlePreviewLayoutManagerFactory create(
      ArticleLayoutManagerModule module, Provider<Context> contextProvider) {
    return new ArticleLayoutManagerModule_ProvidesBackgroundArticlePreviewLayoutManagerFactory(module, contextProvider);
  }

  public static ArticlePreviewLayoutManager providesBackgroundArticlePreviewLayoutManager(
      ArticleLayoutManagerModule instance, Context context) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.providesBackgroundArticlePreviewLayoutManager(context));
  }
}
