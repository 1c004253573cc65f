/*
 * Provides two singleton ArticlePreviewLayoutManager instances, both built from the same Context
 * and told apart by @Named as UiLayoutManager and BackgroundLayoutManager. Each injection site
 * picks one by name, and the two are separate objects.
 */
package com.evsanor.pressreader.android.di

import android.content.Context

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class ArticleLayoutManagerModule {

    @Provides
    @Singleton
    @Named("UiLayoutManager")
    fun providesUiArticlePreviewLayoutManager(context: Context): ArticlePreviewLayoutManager =
        ArticlePreviewLayoutManager(context)

    @Provides
    @Singleton
    @Named("BackgroundLayoutManager")
    fun providesBackgroundArticlePreviewLayoutManager(context: Context): ArticlePreviewLayoutManager =
        ArticlePreviewLayoutManager(context)
}
