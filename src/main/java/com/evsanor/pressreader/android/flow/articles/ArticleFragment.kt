package com.evsanor.pressreader.android.flow.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.core.advertisement.AdsRepository
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.resources.TranslationLanguages
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesViewModel
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import javax.inject.Inject

/**
 * One article in the article pager (ArticlesView), opened from a flow with its data provider and,
 * in newspaper mode, the PDF controller.
 */
class ArticleFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var advertisementFramework: AdvertisementFramework

    @Inject
    lateinit var adsRepository: AdsRepository

    @Inject
    lateinit var analyticsTracker: AnalyticsService

    lateinit var viewModel: ArticleFragmentViewModel

    var pdfController: PdfDocumentController? = null
    var dataProvider: DataProvider? = null

    var article: Article? = null
        private set

    private var articlesView: ArticlesView? = null

    val translation: TranslationLanguages.Translation?
        get() = arguments?.getSerializable(ARG_TRANSLATION) as? TranslationLanguages.Translation

    val mode: FlowMode?
        get() = arguments?.getString(ARG_MODE)?.let { FlowMode.valueOf(it) }

    fun setArticle(article: Article) {
        this.article = article
        articlesView?.showArticleFor(article)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FlowComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[ArticleFragmentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val view = ArticlesView(
            requireContext(),
            viewLifecycleOwner,
            ViewModelProvider(this, viewModelProvider)[ArticlesViewModel::class.java],
            advertisementFramework,
            args.getBoolean(ARG_FORCE_POPUP)
        ).apply {
            newspaperMode = args.getBoolean(ARG_NEWSPAPER_MODE)
            pdfDocumentController = pdfController
        }
        articlesView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        articlesView?.observeViewModel()
        article?.let { articlesView?.showArticleFor(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        articlesView = null
    }

    companion object {
        private const val ARG_TRANSLATION = "translation"
        private const val ARG_MODE = "mode"
        private const val ARG_NEWSPAPER_MODE = "newspaperMode"
        private const val ARG_FORCE_POPUP = "forcePopupArticleDetailsView"

        @JvmStatic
        fun newInstance(
            translation: TranslationLanguages.Translation?,
            mode: FlowMode?,
            newspaperMode: Boolean,
            forcePopupArticleDetailsView: Boolean
        ): ArticleFragment = ArticleFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TRANSLATION, translation)
                putString(ARG_MODE, mode?.name)
                putBoolean(ARG_NEWSPAPER_MODE, newspaperMode)
                putBoolean(ARG_FORCE_POPUP, forcePopupArticleDetailsView)
            }
        }
    }
}
