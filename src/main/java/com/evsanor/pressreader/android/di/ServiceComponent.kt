/*
 * Builds the application-wide Dagger graph from ten modules and hands its objects to
 * framework-created classes through member injection. Dagger fills the @Inject fields and setters
 * of the instance passed to each inject method. Those values come from the listed modules, with
 * @Singleton bindings created once per component instance. It also exposes whatever
 * CoreDependencies declares, so other graphs can depend on this one. Providers in ServiceModule
 * read ServiceLocator.getInstance(), so injecting ServiceLocator itself links the locator and the
 * graph in both directions.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.banners.TrialBannerController
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.Session
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.core.net.di.ApiModule
import com.evsanor.pressreader.android.core.net.di.NetModule
import com.evsanor.pressreader.android.core.repository.PageViewAnalyticsRepository
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.adapters.HomeFeedDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.adapters.ProfileFeedDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.adapters.TextViewFeedDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView
import com.evsanor.pressreader.android.reading.nativeflow.offline.OfflineActionsDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleVotePresenter
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.ArticleCollectionsPresenter
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.PageSetCollectionsPresenter
import com.evsanor.pressreader.android.socialSignIn.OAuthAuthorizationDialog

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [ViewModelModule::class, ServiceModule::class, PaymentFlowModule::class, NetModule::class, RepositoryModule::class, ApiModule::class, NavigationControllerModule::class, AdvertisementModule::class, ArticleLayoutManagerModule::class,
        BaseCoreModule::class]
)
interface ServiceComponent : CoreDependencies {
    fun inject(subject: TrialBannerController)
    fun inject(subject: ServiceReachability)
    fun inject(subject: Session)
    fun inject(subject: DeviceAuthorizationChecker)
    fun inject(subject: PageViewAnalyticsRepository)
    fun inject(subject: SubscriptionRepository)
    /**
     * Several ServiceModule providers call ServiceLocator.getInstance() when they are first
     * resolved, so the locator must exist before those bindings are requested.
     */
    fun inject(subject: ServiceLocator)
    fun inject(subject: OrderHelperBuilder)
    fun inject(subject: ArticleDetailsView)
    fun inject(subject: SmartPopupWindow)
    fun inject(subject: CategoryDataProvider)
    fun inject(subject: CollectionDataProvider)
    fun inject(subject: HomeFeedDataProvider)
    fun inject(subject: ProfileFeedDataProvider)
    fun inject(subject: TextViewFeedDataProvider)
    fun inject(subject: AddCommentView)
    /**
     * Injection uses the declared parameter type, so a subclass passed here only receives members
     * visible on BaseCommentsThreadView, not fields its subclass adds.
     */
    fun inject(subject: BaseCommentsThreadView)
    fun inject(subject: OfflineActionsDataProvider)
    fun inject(subject: ArticleToolsBlock)
    fun inject(subject: ArticleVotePresenter)
    fun inject(subject: ArticleCollectionsPresenter)
    fun inject(subject: PageSetCollectionsPresenter)
    fun inject(subject: OAuthAuthorizationDialog)
}
