/*
 * Shows search results in a list that is driven by a view model, which searchManager supplies only
 * when the host activity is MainActivity. onCreate injects dependencies and fetches that view
 * model. onCreateView inflates the binding, wires the list and retry listener, then subscribes to
 * the results and loading streams. Each results list reaches onChanged, which toggles the empty
 * placeholder and fills the adapter, while onUiState passes a screen state to binding.uiState. The
 * host drives queries through search and clear, and item clicks open the item and log an analytics
 * event.
 */
package ch.welvalia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsState
import ch.welvalia.di.component.getAppActivityComponent
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.extensions.openItem
import ch.welvalia.ui.activity.main.MainActivity
import app.binding.FragmentSearchBinding
import javax.inject.Inject
import app.listing.ListItem
import app.log.WarnUtils
import ui.screenstate.ScreenState
import search.SearchManager
import searchlist.SearchAdapter
import searchlist.SearchItemClickListener
import listeners.SearchClickListener
import listeners.SearchResultHandler
import viewmodel.SearchViewModel
import app.crypto.LinkOpener

class SearchLTFragment : Fragment(), Observer<List<ListItem>>, SearchItemClickListener {

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var searchManager: SearchManager

    private var viewModel: SearchViewModel? = null
    private lateinit var binding: FragmentSearchBinding
    private var adapter: SearchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because analytics and searchManager are lateinit and would
        // throw if read before it.
        getAppActivityComponent().inject(this)
        val activity = activity
        // Under any other host viewModel stays null, so observeData, search, clear's reset and
        // retry do nothing.
        if (activity is MainActivity) {
            viewModel = searchManager.getViewModel(activity)
        }
        analytics.trackAnalyticsEvent(AnalyticsEvent.SearchOpened())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSearchBinding.inflate(inflater, container, false)
        // Kept in the lateinit field because onChanged, updateUiState and onDestroyView use it
        // later, and those would throw if called before onCreateView.
        this.binding = binding
        setupViews(binding)
        setupAdapter(binding)
        // Runs after setupAdapter so the adapter exists before any results arrive.
        observeData()
        return binding.root
    }

    override fun onDestroyView() {
        binding.uiState.release()
        super.onDestroyView()
    }

    override fun onLinkClicked(url: String) {
        val activity = activity
        if (activity != null) {
            LinkOpener.showInAppWebView(activity, url, analytics)
        }
    }

    override fun onPause() {
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.Search, AnalyticsState.InvisibleState)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        analytics.dispatchEvent(AnalyticsEvent.ScreenEvent.Search, AnalyticsState.VisibleState)
        val adapter = adapter
        // Rebinds every row from the adapter's current items each time the fragment returns to the
        // foreground.
        adapter?.notifyDataSetChanged()
    }

    private fun setupAdapter(binding: FragmentSearchBinding) {
        adapter = SearchAdapter(context, this)
        binding.list.adapter = adapter
    }

    private fun observeData() {
        val model = viewModel
        // Both observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
        // and a later onCreateView subscribes afresh without duplicates.
        model?.resultsSource?.observe(viewLifecycleOwner, this)
        model?.loadingLiveData?.observe(viewLifecycleOwner, Observer(SearchResultHandler(this) as (ScreenState) -> Unit))
    }

    private fun setupViews(binding: FragmentSearchBinding) {
        binding.list.layoutManager = LinearLayoutManager(getActivity())
        binding.uiState.setOnRetryClickListener(SearchClickListener(this))
    }

    private fun updateUiState(uiState: ScreenState) {
        binding.uiState.updateState(uiState)
    }

    /**
     * For example, a list of 3 items hides the placeholder and hands all 3 to the adapter, while
     * an empty list shows it.
     */
    override fun onChanged(value: List<ListItem>) {
        WarnUtils.logWarning(this, "Data changed $value")
        // The empty placeholder is shown only when there are no results.
        binding.emptyList.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        if (adapter != null) {
            adapter!!.setItems(value)
        }
    }

    override fun onItemClicked(listItem: ListItem) {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            activity.openItem(null, listItem, analytics)
        }
        analytics.trackAnalyticsEvent(AnalyticsEvent.SearchResultItemOpened(id = listItem.id))
    }

    fun clear() {
        // The screen is emptied at once through the same path as an empty result, before the view
        // model is asked to drop its results.
        onChanged(emptyList())
        viewModel?.clearResults()
    }

    fun search(query: String) {
        // Without a view model the query is silently ignored.
        if (viewModel != null) {
            viewModel!!.search(query, false)
        }
    }

    companion object {
        @JvmStatic
        fun onRetryClick(fragment: SearchLTFragment, view: View) {
            // The view argument is not used, and the retry is skipped when there is no view model.
            fragment.viewModel?.retrySearch()
        }

        @JvmStatic
        fun onUiState(fragment: SearchLTFragment, uiState: ScreenState?): Any = fragment.updateUiState(uiState!!)
    }
}
