/*
 * Binds each content gateway interface to its implementation, feeding it a remote source, a local
 * cache and a mapper taken from the Dagger graph. Search is the exception and is built from a
 * remote source and a mapper only. Every binding is a singleton, so all consumers of a gateway
 * share one implementation and, through it, the same cache instance.
 */
package ch.welvalia.data.di

import app.cache.repository.AuthorCache
import app.cache.repository.BookmarkCache
import app.cache.repository.CategoryCache
import app.cache.repository.DetailCache
import app.cache.repository.ListItemCache
import app.content2.AuthorRepository
import app.content2.BookmarkRepository
import app.content2.CategoryRepository
import app.content2.DetailRepository
import app.content2.MenuRepository
import app.content2.SearchRepository2
import gateway.ArticleListRepository
import gateway.AuthorGateway
import gateway.BookmarkGateway
import gateway.CategoryGateway
import gateway.DetailGateway
import gateway.SearchGateway
import ch.welvalia.data.datasource.mapper.AuthorListMapper
import ch.welvalia.data.datasource.mapper.BookmarkListMapper
import ch.welvalia.data.datasource.mapper.CategoryMapper
import ch.welvalia.data.datasource.mapper.DetailEntityMapper
import ch.welvalia.data.datasource.mapper.ListItemMapper
import ch.welvalia.data.datasource.mapper.ListItemMapper2
import ch.welvalia.data.repository.AuthorRepositoryImpl
import ch.welvalia.data.repository.BookmarkRepositoryImpl
import ch.welvalia.data.repository.CategoryRepositoryImpl
import ch.welvalia.data.repository.DetailRepositoryImpl
import ch.welvalia.data.repository.ListRepositoryImpl
import ch.welvalia.data.repository.SearchRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RepositoryModule {

    /**
     * Arguments go in remote, cache, mapper order, as in every provider here except search.
     */
    @Singleton
    @Provides
    fun providesAuthorRepository(
        cloudProvider: AuthorRepository,
        cacheProvider: AuthorCache,
        mapper: AuthorListMapper
    ): AuthorGateway {
        return AuthorRepositoryImpl(
            cloudProvider,
            cacheProvider,
            mapper
        )
    }

    @Singleton
    @Provides
    fun providesBookmarksRepository(
        bookmarksCloudProvider: BookmarkRepository,
        bookmarksCacheProvider: BookmarkCache,
        bookmarksMapper: BookmarkListMapper
    ): BookmarkGateway {
        return BookmarkRepositoryImpl(
            bookmarksCloudProvider,
            bookmarksCacheProvider,
            bookmarksMapper
        )
    }

    /**
     * Categories take MenuRepository as their remote source, while the list provider below takes
     * CategoryRepository; swapping these would change which remote data each gateway reads.
     */
    @Singleton
    @Provides
    fun providesCategoriesRepository(
        categoriesCloudProvider: MenuRepository,
        categoriesCacheProvider: CategoryCache,
        categoriesMapper: CategoryMapper
    ): CategoryGateway {
        return CategoryRepositoryImpl(
            categoriesCloudProvider,
            categoriesCacheProvider,
            categoriesMapper
        )
    }

    @Singleton
    @Provides
    fun providesDetailRepository(
        detailCloudProvider: DetailRepository,
        detailCacheProvider: DetailCache,
        detailMapper: DetailEntityMapper
    ): DetailGateway {
        return DetailRepositoryImpl(
            detailCloudProvider,
            detailCacheProvider,
            detailMapper
        )
    }

    /**
     * The provider returns ArticleListRepository directly rather than a gateway type, and it uses
     * ListItemMapper, not the ListItemMapper2 that search uses.
     */
    @Singleton
    @Provides
    fun providesListRepository(
        listCloudProvider: CategoryRepository,
        listCacheProvider: ListItemCache,
        listMapper: ListItemMapper
    ): ArticleListRepository {
        return ListRepositoryImpl(
            listCloudProvider,
            listCacheProvider,
            listMapper)
    }

    /**
     * Unlike the other gateways, no cache is injected here; only the remote source and
     * ListItemMapper2 are passed.
     */
    @Singleton
    @Provides
    fun providesSearchRepository(
        searchCloudProvider: SearchRepository2,
        searchMapper: ListItemMapper2
    ): SearchGateway {
        return SearchRepositoryImpl(
            searchCloudProvider,
            searchMapper
        )
    }
}
