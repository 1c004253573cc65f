/*
 * Builds the OEM library's hub screen, plus a top-level extension that the library's screens call
 * to wire the search, see-all, toolbars and edit mode on the shared layout. onCreateView first
 * calls bindLibrary. It then fills the downloads either through a bookmarks flow list inflated
 * into a stub or directly into downloadsView, and finally watches the view model's items to act
 * once on a deep link. Every Rx subscription goes into the fragment's CompositeDisposable, which
 * onDestroyView clears together with the bookmarks adapter. The view model is injected in
 * onAttach, so it is set before onCreateView reads it.
 */
package com.evsanor.pressreader.android.oem.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel
import com.evsanor.pressreader.android.publications.databinding.FragmentMylibraryBinding
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.home.fragment.OemFlowListener
import com.evsanor.pressreader.android.oem.reading.nativeflow.blocks.DownloadedBlock
import com.evsanor.pressreader.android.oem.reading.nativeflow.blocks.NoBookmarksBlock
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.getOemHubFlowBlockViewHolderFactory
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.BookmarksDataProviderFactory
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import com.evsanor.pressreader.android.reading.nativeflow.vm.ViewFlowBlock
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The OEM library's hub page (layout fragment_mylibrary, see [bindLibrary]): the downloaded issues
 * with their "see all" and, with bookmarks on, the bookmarks section below them; a deep link's cid
 * and date open that issue when the library holds it, else its order screen.
 */
class OemMyLibraryFragment : BaseFragment() {

    /**
     * Set by DependencyLocator in onAttach. If the component is null, nothing is injected and the
     * first read in onCreateView throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: OemDownloadedViewViewModel

    @Inject
    lateinit var advertisementViewBuilder: AdvertisementFramework

    /**
     * Created once per fragment and only cleared, never disposed, in onDestroyView. This lets it
     * take new subscriptions when the view is created again after the fragment returns from the
     * back stack.
     */
    private val subscription = CompositeDisposable()
    /**
     * Held only while the view exists, so onDestroyView can clear the bookmarks adapter. It stays
     * null when bookmarks are off or the layout has no stub.
     */
    private var bookmarks: FlowAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMylibraryBinding.inflate(inflater, container, false)
        bindLibrary(binding, viewModel, subscription, true)
        // The feature flag decides where the downloads go: into the bookmarks flow as its first
        // block, or directly into downloadsView. bindBookmarks itself falls back to downloadsView
        // when the layout has no stub.
        if (ServiceLocator.getInstance().appConfiguration.features.isBookmarksEnabled) bindBookmarks(binding) else binding.downloadsView.bind(viewModel)
        // Subscribed after the lists are bound. Each emission of items runs the deep-link check,
        // but only the first one that still finds a cid in the arguments does anything.
        subscription.add(viewModel.items.observeOn(AndroidSchedulers.mainThread()).subscribe { items -> openDeepLinkedIssue(items) })
        return binding.root
    }

    /** A deep link's cid and date (read once): the issue when the library holds it, else its order screen. */
    private fun openDeepLinkedIssue(items: List<MyLibraryItem>) {
        val args = arguments ?: return
        val cid = args.getString("cid") ?: return
        val date = args.getString("date")
        // The cid and date are removed before anything opens. Later item emissions, and a
        // recreated view reading the same arguments Bundle, therefore do not open the issue again.
        args.remove("cid")
        args.remove("date")
        // With no date, the first item with that cid wins: cid "abc" with a null date matches the
        // first library item whose cid is "abc", whatever its issue date. With a date, both must
        // be equal as strings.
        val item = items.firstOrNull { it.cid == cid && (date == null || it.issueDateString == date) }
        if (item != null) {
            startActivity(pageController.getNewspaperView(item))
        } else {
            // When no item matches, the order screen receives the raw cid and date strings, and
            // the date may be null.
            pageController.openNewOrder(dialogRouter, cid, date)
        }
    }

    /**
     * The bookmarks section: one list of the OEM hub's flow blocks, the downloaded issues ([DownloadedBlock]) then the
     * reader's bookmarked articles, or [NoBookmarksBlock] when there are none.
     */
    private fun bindBookmarks(binding: FragmentMylibraryBinding) {
        // The stub is nullable in the binding, so a layout without it gets the plain downloads
        // list and no bookmarks.
        val stub = binding.viewStubNativeSmartFlow ?: return binding.downloadsView.bind(viewModel)
        // Hidden because the same downloaded issues are shown inside the flow through
        // DownloadedBlock.
        binding.downloadsView.visibility = View.GONE
        stub.layoutResource = R.layout.mylibrary_bookmarks
        val list = stub.inflate() as RecyclerView
        val provider = BookmarksDataProviderFactory.createProvider()
        val adapter = FlowAdapter(provider, getOemHubFlowBlockViewHolderFactory(GlobalConfiguration.isTablet()), OemFlowListener(this, provider),
            null, ArticlePreviewLayoutManager(requireContext()), FlowMode.Bookmarks, false, null, null, NoBookmarksBlock())
        // Added before loadMore so the downloaded block stays the first row, with the bookmarks
        // loaded from the provider after it.
        adapter.data.add(ViewFlowBlock(DownloadedBlock(viewModel)))
        adapter.loadMore()
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        bookmarks = adapter
    }

    override fun onResume() {
        super.onResume()
        // Marks the library tab on every resume, so coming back from another screen selects it
        // again.
        navController.setNavigationButtonActive(this, NavigationBarController.NavigationBarButtonName.MY_LIBRARY)
    }

    override fun onDestroyView() {
        // The adapter is cleared and the field dropped, so the fragment keeps no reference to the
        // old view's list while only the fragment instance survives.
        bookmarks?.clear()
        bookmarks = null
        subscription.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Arguments may be null; in that case there is no deep link and openDeepLinkedIssue
         * returns at once.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): OemMyLibraryFragment = OemMyLibraryFragment().apply { arguments = args }
    }
}

/**
 * The library's screen (layout fragment_mylibrary) on its view model (its caller binds the downloaded issues): the search, "see all"
 * (when [withSeeAll]) and the edit mode (the menu or a long tap on an issue) with its toolbar: done, select all and
 * delete.
 */
internal fun BaseFragment.bindLibrary(
    binding: FragmentMylibraryBinding,
    viewModel: OemDownloadedViewViewModel,
    subscription: CompositeDisposable,
    withSeeAll: Boolean
) {
    // The menu button only switches the view model into edit mode; the toolbars follow from the
    // editMode subscription below.
    binding.menu.setOnClickListener { viewModel.setEditMode(true) }
    binding.search.setOnClickListener { pageController.openTabbedSearch(routerFragment, true) }
    // tvAllDownloaded is nullable in the binding, hence the safe calls. Its click listener is set
    // even when the view is hidden.
    binding.tvAllDownloaded?.visibility = if (withSeeAll) View.VISIBLE else View.GONE
    binding.tvAllDownloaded?.setOnClickListener { pageController.openMyLibrarySeeAll(routerFragment) }
    binding.actionsToolbar.apply {
        closeButton.setOnClickListener { viewModel.setEditMode(false) }
        selectAllButton.setOnClickListener {
            // Toggles by comparing counts: 3 selected of 3 items unselects all, and 2 of 3 selects
            // all. When neither value has been emitted, null equals null and unSelectAll is
            // called.
            if (viewModel.selectedItems.value?.size == viewModel.items.value?.size) viewModel.unSelectAll() else viewModel.selectAll()
        }
        deleteButton.setOnClickListener { viewModel.deleteSelected() }
    }
    // Subscriptions go into the caller's disposable, so the caller clears them when its view is
    // destroyed.
    subscription.add(viewModel.editMode.observeOn(AndroidSchedulers.mainThread()).subscribe { editMode ->
        binding.actionsToolbar.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.mainToolbar.visibility = if (editMode) View.GONE else View.VISIBLE
        // Entering edit mode shows the latest selection count at once. Otherwise the count shown
        // would change only when selectedItems emits.
        if (editMode) binding.actionsToolbar.setSelectedCount(viewModel.selectedItems.value?.size ?: 0)
    })
    subscription.add(viewModel.selectedItems.observeOn(AndroidSchedulers.mainThread()).subscribe { selected ->
        binding.actionsToolbar.setSelectedCount(selected.size)
    })
}
