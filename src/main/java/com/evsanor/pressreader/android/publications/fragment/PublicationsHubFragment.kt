package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.publications.adapter.PublicationsAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.vm.PublicationsHubViewModel
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The catalogue hub: the sections of the hub configuration (banners, filters, categories, title
 * rows and grids, books), refreshed by pulling down. A title row's "see all", a filter or a
 * category opens the list of its titles; a book opens its details.
 */
class PublicationsHubFragment : BaseFragment() {

    @Inject
    lateinit var advertisementViewBuilder: AdvertisementFramework

    @Inject
    lateinit var permissionHelper: PermissionHelperWrapper

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationsHubViewModel
    private val subscription = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationsHubViewModel::class.java]
        viewModel.init(arguments?.getBoolean(IS_HOME) ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val refresh = SwipeRefreshLayout(context)
        refresh.addView(recycler)
        val adapter = PublicationsAdapter(viewModel)
        adapter.listener = object : PublicationsAdapter.Listener {
            override fun onCategoryClicked(category: Category, filter: NewspaperFilter?) {
                val categoryFilter = (filter ?: com.evsanor.pressreader.android.core.catalog.createEmptyFilter()).clone()
                categoryFilter.category = category
                categoryFilter.title = category.displayName
                pageController.openPublicationsList(routerFragment, categoryFilter, false, false)
            }

            override fun onSeeAllClicked(filter: HubItem.NewspaperFilter) {
                pageController.openPublicationsList(routerFragment, filter.filter, false, false)
            }

            override fun onFilterClicked(filter: LocalStoreFilterAdapter.Item, view: View) {
                filter.filter?.let { pageController.openPublicationsList(routerFragment, it, false, false) }
            }

            override fun onBookClicked(book: Book) {
                pageController.openBookDetailsFragment(dialogRouter, book.cid)
            }

            override fun loadMoreBooks(continuationToken: String?) {
                viewModel.loadMoreBooks(continuationToken)
            }

            override fun onBrazeBannerClicked(id: String, url: String) {
                viewModel.handleDeepLink(id, url)
            }
        }
        recycler.adapter = adapter
        recycler.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (adapter.contentWidth != v.width) {
                adapter.contentWidth = v.width
                adapter.updatePublicationsRows()
            }
        }
        refresh.setOnRefreshListener { viewModel.onPullRefresh() }
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            owner.lifecycleScope.launch {
                viewModel.sectionsFlow.collect { adapter.submitSections(it.data(), context) }
            }
            viewModel.swipeRefreshing.observe(owner) { refresh.isRefreshing = it == true }
        }
        return refresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription.add(viewModel.load().subscribe({}, { Timber.e(it) }))
    }

    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModel.endBillingConnection()
        super.onDestroy()
    }

    companion object {
        const val IS_HOME = "IS_HOME"

        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationsHubFragment().apply { arguments = args }
    }
}
