/*
 * Maps nine data-source interfaces to their implementing classes, so consumers inject the
 * interface while Dagger builds the class. Each implementation must itself be constructible by
 * Dagger, for example through an @Inject constructor. Only the ProfileRepository binding is scoped
 * here. The other bindings take whatever scope the implementing class declares.
 */
package com.lanvinix.pressreader.android.di

import app.catalog3.ArticleRepository
import app.catalog3.CatalogRepositoryImpl
import app.catalog3.FeedRepository
import app.catalog3.ImageUrlProvider
import app.catalog3.IssueDaoRepository
import app.catalog3.LibraryRepository
import app.catalog3.LocalCatalogRepository
import app.catalog3.OnlineIssueInfoSource
import app.catalog3.ProfileRepository
import app.catalog3.SessionRepository
import dagger.Binds
import dagger.Module
import favorites.FavoriteLocalDataSource
import favorites.FavoriteRemoteDataSource
import favorites.FavoritesRepositoryImpl
import favorites.MyNewspapersService
import featured.data.FeaturedLocalDataSource
import featured.data.FeaturedRemoteDataSource
import featured.data.FeaturedRepositoryImpl
import featured.data.ItemRepositoryImpl
import javax.inject.Singleton

@Module
abstract class CatalogDataSourceModule {
    //=============
    //  LOCAL
    //=============

    @Binds
    internal abstract fun bindFavoriteLocalDataSource(localDataSource: FavoritesRepositoryImpl): FavoriteLocalDataSource

    /**
     * The parameter type is the implementation and the return type is what callers inject, so
     * ItemRepositoryImpl answers requests for FeaturedLocalDataSource despite the method name.
     */
    @Binds
    internal abstract fun bindFeaturedLocalDataSource(localDataSource: ItemRepositoryImpl): FeaturedLocalDataSource



    @Binds
    internal abstract fun bindPublicationsCatalogLocalDataSource(localDataSource: LocalCatalogRepository):
            LibraryRepository

    @Binds
    internal abstract fun bindCatalogIssuesLocalDataSource(localDataSource: IssueDaoRepository): SessionRepository

    //==================
    //  REMOTE
    //==================

    @Binds
    internal abstract fun bindFavoriteRemoteDataSource(remoteDataSource: MyNewspapersService): FavoriteRemoteDataSource

    @Binds
    internal abstract fun bindFeaturedRemoteDataSource(remoteDataSource: FeaturedRepositoryImpl): FeaturedRemoteDataSource


    /**
     * Requests for ArticleRepository are served by CatalogRepositoryImpl, and a second binding of
     * ArticleRepository anywhere in the component would fail the Dagger build.
     */
    @Binds
    internal abstract fun bindPublicationsCatalogRemoteDataSource(
        remoteDataSource: CatalogRepositoryImpl
    ): ArticleRepository

    @Binds
    internal abstract fun bindCatalogIssuesRemoteDataSource(remoteDataSource: OnlineIssueInfoSource): FeedRepository

    @Binds
    @Singleton


    internal abstract fun bindCatalogResourcesRemoteDataSource(
        remoteDataSource: ImageUrlProvider
    ): ProfileRepository

}
