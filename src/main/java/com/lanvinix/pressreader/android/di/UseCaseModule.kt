/*
 * Builds two domain objects from repositories: a CatalogInteractor exposed as
 * PublicationCategoryProvider, and an IssueAccessChecker exposed as GetSubscriptionStatusUseCase.
 * Neither provider is scoped, so each injection gets a new object. The six category repositories
 * it receives are the singletons bound in CatalogRepositoryModule.
 */
package com.lanvinix.pressreader.android.di

import catalog.repository.BooksCategoryRepository
import catalog.repository.CategoryRepository
import catalog.repository.FavoriteCategoryRepository
import catalog.repository.GeneralCategoryRepository
import catalog.repository.RecentlyReadCategoryRepository
import catalog.repository.RecommendedCategoryRepository
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import com.lanvinix.pressreader.android.domain.interactor.CatalogInteractor
import com.lanvinix.pressreader.android.domain.interactor.PublicationCategoryProvider
import dagger.Module
import dagger.Provides
import issueaccess.GetSubscriptionStatusUseCase
import issueaccess.IssueAccessChecker

@Module
class UseCaseModule {

    @Provides
    fun provideGetPublicationsCatalogUseCase(
        catalogRootRepository: GeneralCategoryRepository,
        catalogRecentlyReadRepository: RecentlyReadCategoryRepository,
        catalogFilterRepository: CategoryRepository,
        catalogBooksRepository: BooksCategoryRepository,
        catalogFavoriteRepository: FavoriteCategoryRepository,
        catalogFeaturedRepository: RecommendedCategoryRepository
    ): PublicationCategoryProvider {
        // Arguments are passed positionally, so their order must follow CatalogInteractor's
        // constructor.
        return CatalogInteractor(
            catalogRootRepository,
            catalogRecentlyReadRepository,
            catalogFilterRepository,
            catalogBooksRepository,
            catalogFavoriteRepository,
            catalogFeaturedRepository
        )
    }


    /**
     * IssueRepository, SubscriptionsRepository and BillingServiceFacade are not bound in this
     * file, so another module of the component or CoreDependencies must supply them.
     */
    @Provides
    fun provideGetSubscriptionStatusUseCase(
        issueRepository: IssueRepository,
        subscriptionsRepository: SubscriptionsRepository,
        billiService: BillingServiceFacade
    ): GetSubscriptionStatusUseCase {
        return IssueAccessChecker(issueRepository,subscriptionsRepository,billiService )
    }


}
