/*
 * Shows a single article as the only page of the screen's pager. getInstance puts the article into
 * a field, and onCreate moves it into the view model, which then holds it across recreation.
 * onCreateView builds the ArticleDetailsView with the layout's toolbars and the view's lifecycle
 * owner, then wraps it in a one-item adapter. It also creates the listener, which reaches the
 * page, tools block and page preview through lambdas, and shows the view model's article.
 * onDestroyView destroys the listener before dropping every view reference.
 */
package com.evsanor.pressreader.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.databinding.FragmentArticleviewBinding
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsViewListenerImpl
import javax.inject.Inject

/**
 * One article on its own: the reader's page (ArticleDetailsView) in the screen's pager, with its toolbar, tools and
 * page preview.
 */
class ArticleDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: ArticleDetailsViewModel by viewModels { viewModelProvider }

    private var article: Article? = null

    private var binding: FragmentArticleviewBinding? = null
    private var articleView: ArticleDetailsView? = null
    private var listener: ArticleDetailsViewListenerImpl? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ?. skips injection when no component exists. The viewModels factory lambda reads
        // viewModelProvider only when viewModel is first used, in onCreate.
        FragmentInjection.component?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the field is null, and the view model keeps the article it was given
        // earlier.
        article?.let { viewModel.article = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The local name shadows the field; also stores the binding in the field for the listener
        // lambdas and onDestroyView.
        val binding = FragmentArticleviewBinding.inflate(inflater, container, false).also { binding = it }
        val content = binding.articleContent
        val view = ArticleDetailsView(requireContext(), null, content.toolbar, content.bottomToolbar, viewLifecycleOwner).apply {
            // The view becomes a RecyclerView item view, so it needs RecyclerView layout params
            // that fill the page.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }
        articleView = view
        // The pager has exactly one page, which is always the prebuilt view; binding has nothing
        // to update.
        content.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(view) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // The lambdas read the fields at call time, so after onDestroyView they return null
        // instead of stale views.
        listener = object : ArticleDetailsViewListenerImpl(this, { articleView }, { this.binding?.articleContent?.articleToolsBlock },
            null, { this.binding?.articleContent?.pagePreview }) {
            override fun onBackClick() = dismissDown()
        }
        view.setupCoordinator(content.toolbar)
        // With no article in the view model the page stays empty and the title is not set.
        viewModel.article?.let {
            content.articleTitle.text = it.title?.text
            listener?.showArticle(it, null)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is destroyed while the references it reaches are still set, and is then
        // dropped with them.
        listener?.destroy()
        listener = null
        articleView = null
        binding = null
    }

    companion object {
        @JvmStatic
        fun getInstance(article: Article): ArticleDetailsFragment = ArticleDetailsFragment().apply { this.article = article }
    }
}
