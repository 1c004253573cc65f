/*
 * Registers the flow screens' view models in a Dagger multibound map, keyed by the class named in
 * each @ViewModelKey, so a factory can create any of them by class.
 */
package com.evsanor.pressreader.android.flow.di

import androidx.lifecycle.ViewModel

import com.evsanor.pressreader.android.di.ViewModelKey
import com.evsanor.pressreader.android.flow.articles.ArticleFragmentViewModel
import com.evsanor.pressreader.android.flow.base.FlowRouterViewModel
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderViewModel
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedViewModel
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesViewModel
import com.evsanor.pressreader.android.reading.nativeflow.viewmodel.CategoryViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class FlowViewModelModule {

    /**
     * Every key must be unique; two bindings with the same key make Dagger fail at build time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ArticlesViewModel::class)
    protected abstract fun bindArticlesViewViewModel(viewModel: ArticlesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ArticleFragmentViewModel::class)
    protected abstract fun bindArticleFragmentViewViewModel(viewModel: ArticleFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CategoryViewModel::class)
    protected abstract fun bindCategoryViewModel(viewModel: CategoryViewModel): ViewModel

    /**
     * The binding method names play no part in lookup; only the key and the parameter type matter.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FlowRouterViewModel::class)
    protected abstract fun flowRouterViewModel(flowRouterViewModel: FlowRouterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataProviderViewModel::class)
    protected abstract fun bindDataProviderViewModel(viewModel: DataProviderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeFeedViewModel::class)
    protected abstract fun bindHomeFeedViewModel(viewModel: HomeFeedViewModel): ViewModel
}
