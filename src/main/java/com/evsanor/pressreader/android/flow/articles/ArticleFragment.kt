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
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.sharing.Sharing
import com.evsanor.pressreader.android.core.translation.AutoTranslationType
import com.evsanor.pressreader.android.core.translation.TranslatedPopup
import com.evsanor.pressreader.android.oem.home.fragment.OemFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsViewListenerImpl
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.TranslationBadgeView
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesViewModel
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import java.util.Locale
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

    private var listener: Listener? = null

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
        val articlesViewModel = ViewModelProvider(this, viewModelProvider)[ArticlesViewModel::class.java]
        val view = ArticlesView(
            requireContext(),
            viewLifecycleOwner,
            articlesViewModel,
            advertisementFramework,
            args.getBoolean(ARG_FORCE_POPUP)
        ).apply {
            newspaperMode = args.getBoolean(ARG_NEWSPAPER_MODE)
            pdfDocumentController = pdfController
            // The article opened with a translation shows translated.
            postTranslation = translation
            // The pages read their articles' bodies from the article's service.
            service = articlesViewModel.getArticleService(article)
        }
        articlesView = view
        // The pager pages through the articles that the flow's provider has loaded.
        dataProvider?.let { provider ->
            articlesViewModel.flowAdapter = FlowAdapter(provider, OemFlowListener(this, provider), pdfController,
                ArticlePreviewLayoutManager(requireContext()), mode ?: FlowMode.None)
        }
        listener = Listener().also { listener ->
            article?.let { listener.setArticle(it) }
            view.listener = listener
            view.onArticleSelectedListener = object : ArticlesView.OnArticleSelectedListener {
                override fun onArticleSelected(article: Article) = listener.setArticle(article)
            }
        }
        return view
    }

    /** The article pages' listener: the popup, tools and preview of the pager, and the screens the article opens. */
    private inner class Listener : ArticleDetailsViewListenerImpl(
        this, { articlesView?.currentArticleView }, { articlesView?.articleToolsBlock }, dataProvider,
        { articlesView?.animatedPagePreview }
    ) {
        override fun onBackClick() = dismissDown()

        // The pager's tools ask by these names; the reader's popup, bookmark and radio answer them.
        override fun onBookmark(article: Article?) = showBookmarkDialog(article)

        override fun onShowMenu(article: Article?, x: Int, y: Int, anchor: View?, topMenu: Boolean) =
            longPress(article, x, y, anchor, topMenu)

        override fun onListen(article: Article?) = listen(article)

        override fun onShare(article: Article) {
            Sharing.share(activity, service, article)
        }

        override fun onSimilarClick(article: Article) = pageController.openArticleSimilarArticles(routerFragment, article)

        /** The page's badge shows how the translation goes; tapped, the translated popup tells into what. */
        override fun showTranslationBadge(resource: Resource<Boolean>, article: Article) {
            super.showTranslationBadge(resource, article)
            val page = articlesView?.currentArticleView ?: return
            val badge = page.findViewById<TranslationBadgeView>(R.id.translation_badge) ?: return
            badge.bind(resource)
            badge.setOnClickListener {
                val source = article.originalLanguageIso ?: return@setOnClickListener
                TranslatedPopup(badge.context).apply {
                    bind(translation(source)!!, translation(page.getTranslatedLanguageIso()), AutoTranslationType.ARTICLE_DETAILS,
                        AnalyticsTracker.AutoTranslationPairFlowType.DOWNLOADED_ARTICLE, badge.isAutoTranslationMode,
                        object : TranslatedPopup.Listener {
                            override fun showTranslationLanguageDialog() = showTranslateMenu(article)
                            override fun openSettings() = pageController.openOpenTranslationSettings(routerFragment)
                        })
                }.showAtLocation(badge)
            }
        }

        private fun translation(iso: String?) = iso?.let { TranslationLanguages.Translation(it, Locale(it).displayName, null) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        articlesView?.observeViewModel()
        article?.let { article ->
            articlesView?.showArticleFor(article)
            // The pager opens at the article's place among the provider's articles.
            val position = ViewModelProvider(this, viewModelProvider)[ArticlesViewModel::class.java].getArticlePosition(article)
            if (position > 0) articlesView?.scrollToPosition(position)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener?.destroy()
        listener = null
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
