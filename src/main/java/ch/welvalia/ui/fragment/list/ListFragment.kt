/*
 * onCreateView picks the adapter by category, hands it to the layout manager and the list, wires
 * the pull and the retry button to loadList, and starts the first load with the state view on
 * loading. loadList's observer passes each result to the adapter and switches the state view, and
 * its trailing block ends the pull's spinner. binding and adapter are non-null only between
 * onCreateView and onDestroyView, so every later use goes through a null check. The ListListener
 * callbacks hand the row's action on to the host activity's extensions.
 */
package ch.welvalia.ui.fragment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentListBinding
import app.list.ad.ListAdapter2
import app.list.ad.ListListener
import app.list.ad.StickyVideoAdapter
import app.listing.ContentGroup
import app.listing.ListElement
import app.listing.ListItem
import app.usecase.ListUseCase
import auth.AuthManager
import bookmark.ui.BookmarkController
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.extensions.openItem
import ch.welvalia.internal.extensions.openUrl
import ch.welvalia.internal.extensions.shareItem
import encontinu.EncontinuManager
import io.reactivex.observers.DisposableObserver
import java.lang.ref.WeakReference
import javax.inject.Inject
import layout.LayoutManagerFactory
import listsync.ListSyncManager
import model.Category2
import model.DataSourceMode
import model.isVideos
import subscription2.SubscriptionManager

/**
 * The teaser list of one category (a tab of the main screen, the custom tab, a subcategory):
 * loaded from the content API (the cache when it fails), refreshed by a pull, with the "new content"
 * marker of [ListSyncManager].
 */
class ListFragment : Fragment(), ListListener {

    @Inject
    lateinit var getListUseCase: ListUseCase

    @Inject
    lateinit var layoutManagerProvider: LayoutManagerFactory

    @Inject
    lateinit var bookmarkManager: BookmarkController

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var auth: AuthManager

    @Inject
    lateinit var newContentIndicatorManager: ListSyncManager

    @Inject
    lateinit var encontinuManager: EncontinuManager

    private var binding: FragmentListBinding? = null
    private var adapter: ListAdapter2? = null

    /**
     * Read first in onCreateView. requireArguments throws without arguments, and the cast fails
     * unless newInstance stored a Category2.
     */
    private val category: Category2 by lazy { requireArguments().getSerializable(ARG_CATEGORY) as Category2 }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so they are set before any view is created.
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentListBinding.inflate(inflater, container, false)
        this.binding = binding
        // The videos' list keeps its playing video on top (StickyVideoAdapter, whose rows take no section colour);
        // the other lists set their section's colour behind their rows (ListAdapter2).
        val adapter = if (category.isVideos()) StickyVideoAdapter(WeakReference(requireActivity()), this, category, inflater,
            bookmarkManager, newContentIndicatorManager, encontinuManager, binding.container, analytics,
            requireArguments().getBoolean(ARG_MEDIA_LAYOUT))
        else ListAdapter2(WeakReference(requireActivity()), this, category, inflater, bookmarkManager,
            newContentIndicatorManager, encontinuManager, requireArguments().getBoolean(ARG_MEDIA_LAYOUT))
        // Lists opened as a subcategory ask the adapter for compact ads; tabs keep the default.
        adapter.setCompactAds(requireArguments().getBoolean(ARG_SUBCATEGORY))
        // The items seen when the list was last left count as read: the marker goes above them.
        adapter.resetNewContentIndicator()
        this.adapter = adapter
        // The layout manager is built with the adapter.
        binding.list.layoutManager = layoutManagerProvider.createLayoutManager(adapter, false)
        binding.list.adapter = adapter
        binding.refresher.setOnRefreshListener {
            // What is shown now counts as read: the refreshed list marks only what came since.
            adapter.refreshIndicators()
            loadList(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED)
        }
        binding.stateView.setOnRetryClickListener { loadList(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED) }
        // The loading view stays until the first load's observer switches it to content or error.
        binding.stateView.showLoading()
        loadList(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED)
        return binding.root
    }

    private fun loadList(mode: DataSourceMode) {
        getListUseCase.execute(category, mode, object : DisposableObserver<Any>() {
            override fun onNext(t: Any) {
                // Only ListElement entries are kept: a result of [element, other, element] gives
                // two rows. A result that is not a List fails the cast.
                val items = (t as List<*>).filterIsInstance<ListElement>().toMutableList()
                adapter?.submitItems(items, false, false)
                binding?.stateView?.showContent()
            }

            override fun onError(e: Throwable) {
                // The error view with its retry shows only when there are no rows yet; after a
                // failed refresh, the rows already shown stay. Once the view is destroyed, adapter
                // and binding are null and nothing happens.
                if (adapter?.items.isNullOrEmpty()) binding?.stateView?.showError() else binding?.stateView?.showContent()
            }

            override fun onComplete() = Unit
        }) {
            // The trailing block given to the use case turns off the pull-to-refresh spinner.
            binding?.refresher?.isRefreshing = false
        }
    }

    fun scrollToTop() {
        // Does nothing while the fragment has no view.
        binding?.list?.scrollToPosition(0)
    }

    override fun onDestroyView() {
        // The indicators are updated while the adapter still exists. The load is then disposed so
        // that its observer no longer reaches the view, and only after that are the list, state
        // view and references let go.
        adapter?.updateIndicators()
        getListUseCase.dispose()
        binding?.list?.adapter = null
        binding?.stateView?.release()
        binding = null
        adapter = null
        super.onDestroyView()
    }

    // ListListener
    override fun onMoreClicked() = scrollToTop()

    override fun onBookmarkClicked(item: ListItem) {
        val activity = activity ?: return
        // With no activity (the fragment detached), the tap is ignored.
        bookmarkManager.toggleBookmark(activity, bookmarkManager.getViewModel(activity), item)
    }

    override fun onShareClicked(item: ListItem) {
        activity?.shareItem(item)
    }

    override fun onListItemClicked(item: ListItem) {
        activity?.openItem(category, item, analytics)
    }

    override fun onContentGroupClicked(contentGroup: ContentGroup) {
        // A content group opens its first item; an empty group does nothing.
        contentGroup.items.firstOrNull()?.let { onListItemClicked(it) }
    }

    override fun onLinkClicked(idOrUrl: String) {
        activity?.openUrl(idOrUrl, analytics)
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_MEDIA_LAYOUT = "media_layout"
        private const val ARG_SUBCATEGORY = "subcategory"

        @JvmStatic
        fun newInstance(category: Category2, mediaLayout: Boolean = false, subcategory: Boolean = false) = ListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CATEGORY, category)
                putBoolean(ARG_MEDIA_LAYOUT, mediaLayout)
                putBoolean(ARG_SUBCATEGORY, subcategory)
            }
        }
    }
}
