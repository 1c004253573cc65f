/*
 * Builds each use case from the gateway or repository it reads, together with the shared
 * ThreadExecutor. None of the providers is scoped, so every injection point gets a new use case
 * object. The executor is the singleton from SchedulerModule, and the gateways come from elsewhere
 * in the graph. Dagger matches these providers by return type only, so a method name that differs
 * from the type it returns does not change what gets injected.
 */
package ch.welvalia.di.module

import app.bookmarks.AddBookmarkUseCase
import app.bookmarks.ClearBookmarksUseCase
import app.bookmarks.DeleteBookmarkUseCase
import app.bookmarks.LoadBookmarkUseCase
import app.bookmarks.SortedBookmarksUseCase
import gateway.ArticleListRepository
import gateway.AuthorGateway
import gateway.BookmarkGateway
import gateway.CategoryGateway
import gateway.DetailGateway
import gateway.SearchGateway
import app.usecase.AuthorUseCase
import app.usecase.CategoriesUseCase
import app.usecase.DetailUseCase
import app.usecase.ListUseCase
import app.usecase.PrefetchUseCase
import app.usecase.SearchUseCase
import concurrent.ThreadExecutor
import dagger.Module
import dagger.Provides

@Module
class UseCaseModule {
    @Provides
    internal fun provideGetListUseCase(articlesRepository: ArticleListRepository, threadExecutor: ThreadExecutor): ListUseCase {
        return ListUseCase(articlesRepository, threadExecutor)
    }

    /**
     * All five bookmark use cases take the same BookmarkGateway binding.
     */
    @Provides
    internal fun providesAddBookmarkUseCase(bookmarksRepository: BookmarkGateway, threadExecutor: ThreadExecutor): AddBookmarkUseCase {
        return AddBookmarkUseCase(bookmarksRepository, threadExecutor)
    }

    /**
     * Injected wherever SortedBookmarksUseCase is requested.
     */
    @Provides
    internal fun providesGetBookmarksUseCase(bookmarksRepository: BookmarkGateway, threadExecutor: ThreadExecutor): SortedBookmarksUseCase {
        return SortedBookmarksUseCase(bookmarksRepository, threadExecutor)
    }

    /**
     * AuthModule also injects ClearBookmarksUseCase into AuthManager; because this provider is
     * unscoped, AuthManager holds its own instance.
     */
    @Provides
    internal fun providesClearBookmarksUseCase(bookmarksRepository: BookmarkGateway, threadExecutor: ThreadExecutor): ClearBookmarksUseCase {
        return ClearBookmarksUseCase(bookmarksRepository, threadExecutor)
    }

    @Provides
    internal fun providesRemoveBookmarkUseCase(bookmarksRepository: BookmarkGateway, threadExecutor: ThreadExecutor): DeleteBookmarkUseCase {
        return DeleteBookmarkUseCase(bookmarksRepository, threadExecutor)
    }

    /**
     * Injected wherever LoadBookmarkUseCase is requested, whatever this method is called.
     */
    @Provides
    internal fun providesExistsBookmarkUseCase(bookmarksRepository: BookmarkGateway, threadExecutor: ThreadExecutor): LoadBookmarkUseCase {
        return LoadBookmarkUseCase(bookmarksRepository, threadExecutor)
    }

    @Provides
    internal fun provideGetDetailUseCase(detailRepository: DetailGateway, threadExecutor: ThreadExecutor): DetailUseCase {
        return DetailUseCase(detailRepository, threadExecutor)
    }


    @Provides
    internal fun provideGetSearchUseCase(searchRepository: SearchGateway, threadExecutor: ThreadExecutor): SearchUseCase {
        return SearchUseCase(searchRepository, threadExecutor)
    }


    @Provides
    internal fun provideGetAuthorDetailsUseCase(repository: AuthorGateway, threadExecutor: ThreadExecutor): AuthorUseCase {
        return AuthorUseCase(repository, threadExecutor)
    }

    @Provides
    internal fun providesGetCategoriesUseCase(categoriesRepository: CategoryGateway, threadExecutor: ThreadExecutor): CategoriesUseCase {
        return CategoriesUseCase(categoriesRepository, threadExecutor)
    }

    /**
     * The only provider that takes two repositories; it reads categories and article lists on the
     * same executor, and SplashModule passes the result into the prefetch strategy.
     */
    @Provides
    internal fun providePrefetchStartDataUseCase(categoriesRepository: CategoryGateway, articlesRepository: ArticleListRepository,
                                                 threadExecutor: ThreadExecutor): PrefetchUseCase {
        return PrefetchUseCase(categoriesRepository, articlesRepository, threadExecutor)
    }


}
