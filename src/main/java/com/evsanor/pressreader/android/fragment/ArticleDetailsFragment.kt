package com.evsanor.pressreader.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.FragmentInjection
import javax.inject.Inject

/** One article on its own: its title and text. */
class ArticleDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: ArticleDetailsViewModel by viewModels { viewModelProvider }

    private var article: Article? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjection.component?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        article?.let { viewModel.article = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext()).apply {
            text = viewModel.article?.getTextLines(true, true)?.joinToString("\n\n") ?: ""
        }
        return ScrollView(requireContext()).apply { addView(text) }
    }

    companion object {
        @JvmStatic
        fun getInstance(article: Article): ArticleDetailsFragment = ArticleDetailsFragment().apply { this.article = article }
    }
}
