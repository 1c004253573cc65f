/*
 * Shows the similar-articles flow for one article, with the provider built in
 * DataProviderViewModel. The article is handed over through newInstance into a plain field, and
 * onCreate passes it on only to a view model that has none yet, so a view model that outlives the
 * fragment keeps its own article. onCreate starts collecting view states, then sends
 * InitDataProvider. The provider can arrive before or after the view exists, so both the state
 * collector and initViews call showFlow. showFlow adds the flow only once both a provider and a
 * view are present.
 */
package com.evsanor.pressreader.android.flow.dataprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.flow.databinding.ArticleFlowDefaultFragmentBinding
import com.evsanor.pressreader.android.flow.di.FlowComponent
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import com.evsanor.pressreader.android.oem.home.fragment.OemFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.adapters.SimilarArticlesDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.smartflow.ArticleController
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows the articles of a data provider built by [DataProviderViewModel] for one article (the
 * articles similar to it).
 */
class DataProviderFragment : BaseBindingFragment<ArticleFlowDefaultFragmentBinding>() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: DataProviderViewModel

    private var article: Article? = null

    var dataProvider: SimilarArticlesDataProvider? = null
        private set

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ArticleFlowDefaultFragmentBinding =
        ArticleFlowDefaultFragmentBinding::inflate

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Injection has to come first because the factory is used to get the view model a few
        // lines below.
        FlowComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[DataProviderViewModel::class.java]
        // A view model kept from an earlier instance keeps its article; a recreated fragment has a
        // null field and must not overwrite it.
        if (viewModel.article == null) {
            viewModel.article = article
        }
        // lifecycleScope runs on the main thread immediately, so collection has already started
        // before InitDataProvider is sent below; it stops when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.viewStateFlow.collect { state ->
                if (state is DataProviderContract.ViewState.OnDataProviderInitialized) {
                    dataProvider = state.dataProvider
                    // The state can arrive in onCreate, before onCreateView, and binding throws
                    // while there is no view; initViews then shows the flow instead.
                    if (view != null) binding.showFlow()
                }
            }
        }
        // Sent after the collector is in place, so the resulting state reaches this fragment's
        // collector.
        viewModel.processViewAction(DataProviderContract.ViewAction.InitDataProvider)
    }

    override fun ArticleFlowDefaultFragmentBinding.initViews() {
        // Covers the case where the provider was already set before the view was created.
        showFlow()
    }

    /** The provider's articles in a flow of similar articles; an article opens in the reader over it. */
    private fun ArticleFlowDefaultFragmentBinding.showFlow() {
        // With no provider yet this does nothing, and the later state arrival calls it again.
        val provider = dataProvider ?: return
        // Guards against adding a second flow when both paths run or the state arrives again. On
        // an empty root, getChildAt(-1) returns null, so the flow is added.
        if (root.getChildAt(root.childCount - 1) is DataProviderView) return
        val flow = DataProviderView(NativeSmartFlow(requireContext()), ArticleController.Mode.Similar,
            OemFlowListener(this@DataProviderFragment, provider), null, ArticlePreviewLayoutManager(requireContext()), false)
        // The view is attached before the provider is bound to it.
        root.addView(flow)
        flow.bindFlow(provider)
    }

    companion object {
        /**
         * The article goes into a field, not into arguments, so only the view model carries it
         * past a recreation.
         */
        @JvmStatic
        fun newInstance(article: Article): DataProviderFragment =
            DataProviderFragment().apply { this.article = article }
    }
}
