/*
 * Binds the catalog domain's repository interfaces to data-layer classes. Each binding is
 * @Singleton, so one instance per CatalogComponent is shared by every consumer. Six of these
 * interfaces are the inputs UseCaseModule passes to CatalogInteractor, so their bound instances
 * are what that interactor reads from. Changing an implementation here changes it for every screen
 * injected by the component.
 */
package com.lanvinix.pressreader.android.di

import catalog.repository.BooksCategoryRepository
import catalog.repository.CategoryFlowSource
import catalog.repository.CategoryRepository
import catalog.repository.FavoriteCategoryRepository
import catalog.repository.GeneralCategoryRepository
import catalog.repository.LastReadRepository
import catalog.repository.RecentlyReadCategoryRepository
import catalog.repository.RecommendedCategoryRepository
import com.lanvinix.pressreader.android.data.repository.BooksCategoryRepositoryImpl
import com.lanvinix.pressreader.android.data.repository.CategoryRepositoryImpl
import com.lanvinix.pressreader.android.data.repository.EventRepository
import com.lanvinix.pressreader.android.data.repository.FavoritePublicationRepository
import com.lanvinix.pressreader.android.data.repository.IssueInfoRepository
import com.lanvinix.pressreader.android.data.repository.PublicationCategoryRepository
import com.lanvinix.pressreader.android.data.repository.RecentlyReadRepository
import com.lanvinix.pressreader.android.data.repository.RecommendedPublicationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class CatalogRepositoryModule {

    /**
     * GeneralCategoryRepository is served by PublicationCategoryRepository; Dagger ignores the
     * method name, which here does not match either type.
     */
    @Binds
    @Singleton
    internal abstract fun provideCatalogRootRepository(repository: PublicationCategoryRepository):
            GeneralCategoryRepository

    @Binds
    @Singleton
    internal abstract fun provideCatalogRecentlyReadRepository(repository: RecentlyReadRepository):
            RecentlyReadCategoryRepository



    @Binds
    @Singleton
    internal abstract fun provideCatalogIssuesRepository(repository: IssueInfoRepository): LastReadRepository

    @Binds
    @Singleton
    internal abstract fun provideCatalogFilterRepository(repository: CategoryRepositoryImpl): CategoryRepository

    @Binds
    @Singleton
    internal abstract fun provideCatalogBooksRepository(repository: BooksCategoryRepositoryImpl): BooksCategoryRepository


    @Binds
    @Singleton
    internal abstract fun provideFavoriteRepository(repository: FavoritePublicationRepository):
            FavoriteCategoryRepository

    @Binds
    @Singleton
    internal abstract fun provideFeaturedRepository(repository: RecommendedPublicationRepository):
            RecommendedCategoryRepository

    /**
     * The scope applies to the CategoryFlowSource binding. Injecting EventRepository directly does
     * not go through it, so that can yield a different instance than CategoryFlowSource unless the
     * class declares its own scope.
     */
    @Binds
    @Singleton
    internal abstract fun provideIssueAccessRepository(repository: EventRepository):
            CategoryFlowSource
}
