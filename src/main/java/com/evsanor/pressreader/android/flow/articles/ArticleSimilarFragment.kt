/*
 * Hosts a flow of articles similar to one article, shown by a DataProviderFragment. The article
 * moves from a field into the flow's view model.
 */
package com.evsanor.pressreader.android.flow.articles

import androidx.fragment.app.Fragment
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.flow.base.FlowRouterFragment
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderFragment
import com.evsanor.pressreader.android.flow.di.FlowComponent

/**
 * The articles similar to one article, in a flow of their own.
 */
class ArticleSimilarFragment : FlowRouterFragment() {

    private var article: Article? = null

    override fun inject() {
        FlowComponent.component.inject(this)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which creates viewModel. A recreated fragment has no value in
        // the field, so the view model keeps the article it already holds.
        viewModel.article = article ?: viewModel.article
    }

    override fun createContentFragment(): Fragment? =
        viewModel.article?.let { DataProviderFragment.newInstance(it) }

    companion object {
        @JvmStatic
        fun getInstance(article: Article): ArticleSimilarFragment =
            ArticleSimilarFragment().apply { this.article = article }
    }
}
