/*
 * Dagger component for the flow screens. It joins the view-model map and factory modules with
 * objects exported by CoreDependencies, and fills the @Inject fields of nine fragment types.
 */
package com.evsanor.pressreader.android.flow.di

import com.evsanor.pressreader.android.di.CoreDependencies
import com.evsanor.pressreader.android.di.ViewModelFactoryProviderModule
import com.evsanor.pressreader.android.flow.BookmarksFragment
import com.evsanor.pressreader.android.flow.CategoryFragment
import com.evsanor.pressreader.android.flow.NewsfeedFragment
import com.evsanor.pressreader.android.flow.articles.ArticleCategoryFragment
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.flow.articles.ArticleSimilarFragment
import com.evsanor.pressreader.android.flow.base.FlowRouterFragment
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderFragment
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedFragment

import dagger.Component

import javax.inject.Singleton

@Component(
    modules = [
        ViewModelFactoryProviderModule::class,
        FlowViewModelModule::class
    ],
    dependencies = [CoreDependencies::class]
)
@Singleton
interface FlowComponent {

    companion object {
        /**
         * Must be assigned by whoever builds the component before any fragment reads it; reading
         * it first throws UninitializedPropertyAccessException.
         */
        lateinit var component: FlowComponent
    }

    /**
     * The overload is chosen by the fragment's static type, so each new fragment class needs its
     * own method here.
     */
    fun inject(fragment: BookmarksFragment)
    fun inject(fragment: CategoryFragment)
    fun inject(fragment: NewsfeedFragment)
    fun inject(fragment: ArticleCategoryFragment)
    fun inject(fragment: ArticleFragment)
    fun inject(fragment: ArticleSimilarFragment)
    fun inject(fragment: FlowRouterFragment)
    fun inject(fragment: DataProviderFragment)
    fun inject(fragment: HomeFeedFragment)

}
