/*
 * Shows the bookmark list of the signed-in reader. Data flows from SortedBookmarksUseCase into
 * ListAdapter2, with loading triggered on every resume, swipe-to-refresh, retry and subscription
 * change. A signed-out reader gets a sign-in page instead of the list. Bookmark or remove actions
 * on an item delete it through DeleteBookmarkUseCase and then reload the list. The binding and
 * adapter exist only between onCreateView and onDestroyView, so every callback checks for null.
 */
package ch.welvalia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.BookmarksFragmentBinding
import app.bookmarks.DeleteBookmarkUseCase
import app.bookmarks.SortedBookmarksUseCase
import app.list.ad.ListAdapter2
import app.list.ad.ListListener
import app.listing.ContentGroup
import app.listing.ListElement
import app.listing.ListItem
import auth.AuthManager
import bookmark.ui.BookmarkController
import ch.welvalia.StringResourceIds
import ch.welvalia.data.settings.AppSettings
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
import listeners.BookmarksEmptyHandler
import listeners.BookmarksFirstClickListener
import listeners.BookmarksFlagHandler
import listeners.BookmarksRefreshListener
import listeners.BookmarksSecondClickListener
import listsync.ListSyncManager
import model.Category2
import model.DataSourceMode
import subscription2.SubscriptionManager

/**
 * The bookmark page of the bottom bar: the signed-in user's saved articles, newest first; a saved
 * article is removed with its bookmark button. Without an account it asks to sign in.
 */
@Suppress("UNCHECKED_CAST")
class BookmarksFragment : Fragment(), ListListener {

    @Inject
    lateinit var auth: AuthManager

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var getBookmarksUseCase: SortedBookmarksUseCase

    @Inject
    lateinit var deleteBookmarkUseCase: DeleteBookmarkUseCase

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var bookmarkManager: BookmarkController

    @Inject
    lateinit var newContentIndicatorManager: ListSyncManager

    @Inject
    lateinit var encontinuManager: EncontinuManager

    @Inject
    lateinit var layoutManagerProvider: LayoutManagerFactory

    @Inject
    lateinit var settings: AppSettings

    private var binding: BookmarksFragmentBinding? = null
    private var adapter: ListAdapter2? = null
    /**
     * Lazy, because getString needs an attached context; the first use is in onCreateView.
     */
    private val category by lazy { Category2(categoryId = BOOKMARKS, link = BOOKMARKS, title = getString(StringResourceIds.bookmark_header)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before any
        // lifecycle callback reads them.
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BookmarksFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // A new adapter is made for each view and dropped in onDestroyView.
        val adapter = ListAdapter2(WeakReference(requireActivity()), this, category, inflater, bookmarkManager,
            newContentIndicatorManager, encontinuManager, false)
        this.adapter = adapter
        binding.recyclerView.layoutManager = layoutManagerProvider.createLayoutManager(adapter, false)
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh goes through BookmarksRefreshListener with this binding and fragment.
        binding.swipeRefreshLayout.setOnRefreshListener(BookmarksRefreshListener(binding, this))
        binding.emptyBinding?.loginButton?.setOnClickListener(BookmarksFirstClickListener(this))
        binding.uiStateView.setOnRetryClickListener(BookmarksSecondClickListener(this))
        // A subscription found or lost (a sign-in, a sign-out) reads the reader's bookmarks again.
        subscriptionManager.subscriptionState.observe(viewLifecycleOwner, Observer(BookmarksFlagHandler(this, binding) as (Boolean) -> Unit))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets a sign-in or a change made elsewhere show up when the
        // page returns.
        loadBookmarks()
    }

    private fun loadBookmarks() {
        // Returns silently when there is no view, for example when a callback arrives after
        // onDestroyView.
        val binding = binding ?: return
        val loggedIn = auth.isLoggedIn
        // Signed out: the sign-in page is shown and the list is hidden.
        binding.emptyBinding?.root?.isVisible = !loggedIn
        binding.swipeRefreshLayout.isVisible = loggedIn
        if (!loggedIn) {
            // The header is hidden, the refresh spinner stopped and the state view reset, so
            // nothing from an earlier signed-in load stays on screen.
            binding.headerBinding?.root?.isVisible = false
            binding.swipeRefreshLayout.isRefreshing = false
            binding.uiStateView.showContent()
            return
        }
        // Results arrive on this observer. BookmarksEmptyHandler is passed as a no-argument
        // function, and the cast fails at run time if it is not one.
        getBookmarksUseCase.execute(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED, object : DisposableObserver<Any>() {
            override fun onNext(t: Any) {
                // Elements that are not ListElement are dropped; for example, [article, null]
                // becomes [article].
                val items = (t as List<*>).filterIsInstance<ListElement>().toMutableList()
                adapter?.submitItems(items, false, false)
                // The fragment's current binding is read, not the local one, because the view may
                // be gone by the time the result arrives. The header view shows only for an empty
                // list.
                this@BookmarksFragment.binding?.headerBinding?.root?.isVisible = items.isEmpty()
                this@BookmarksFragment.binding?.uiStateView?.showContent()
            }

            override fun onError(e: Throwable) {
                // The error state's retry button calls loadBookmarks again.
                this@BookmarksFragment.binding?.uiStateView?.showError()
            }

            override fun onComplete() = Unit
        }, BookmarksEmptyHandler(this) as () -> Unit)
    }

    private fun deleteBookmark(item: ListItem) {
        // An item without an id is ignored.
        val id = item.id ?: return
        deleteBookmarkUseCase.execute(id, object : DisposableObserver<Any>() {
            override fun onNext(t: Any) = Unit
            // The list reloads on both failure and success, so it always shows the server's state.
            override fun onError(e: Throwable) = loadBookmarks()
            override fun onComplete() = loadBookmarks()
        })
    }

    override fun onDestroyView() {
        // Disposing here keeps pending results from reaching a destroyed view.
        getBookmarksUseCase.dispose()
        deleteBookmarkUseCase.dispose()
        // The adapter is detached from the RecyclerView before the binding is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    // ListListener
    override fun onMoreClicked() = Unit

    /**
     * On this page the bookmark button only deletes; it never toggles.
     */
    override fun onBookmarkClicked(item: ListItem) = deleteBookmark(item)

    override fun onItemRemoved(item: ListItem) = deleteBookmark(item)

    override fun onShareClicked(item: ListItem) {
        activity?.shareItem(item)
    }

    override fun onListItemClicked(item: ListItem) {
        // Opened with no category.
        activity?.openItem(null, item, analytics)
    }

    override fun onContentGroupClicked(contentGroup: ContentGroup) {
        // A group opens its first item; an empty group does nothing.
        contentGroup.items.firstOrNull()?.let { onListItemClicked(it) }
    }

    override fun onLinkClicked(idOrUrl: String) {
        activity?.openUrl(idOrUrl, analytics)
    }

    companion object {
        private const val BOOKMARKS = "bookmarks"

        @JvmStatic
        fun newInstance() = BookmarksFragment()

        /**
         * The binding argument is ignored; loadBookmarks uses the fragment's current binding.
         */
        @JvmStatic
        fun refreshBookmarks(binding: BookmarksFragmentBinding, fragment: BookmarksFragment) = fragment.loadBookmarks()

        /** The sign-in button of the page shown without an account. */
        @JvmStatic
        fun onFirstClick(fragment: BookmarksFragment, view: View) {
            // Sign-in only starts while the fragment is attached to an activity.
            fragment.activity?.let { fragment.auth.login(it) }
        }

        /** The retry button after a failed load. */
        @JvmStatic
        fun onSecondClick(fragment: BookmarksFragment, view: View) = fragment.loadBookmarks()

        /** The reader's subscription changed. */
        @JvmStatic
        fun onFlagChanged(fragment: BookmarksFragment, binding: BookmarksFragmentBinding, subscribed: Boolean?): Any =
            refreshBookmarks(binding, fragment)

        /** A load has ended, with or without bookmarks. */
        @JvmStatic
        fun onEmpty(fragment: BookmarksFragment): Any {
            // Stops the pull-to-refresh spinner. Unit is returned as Any.
            fragment.binding?.swipeRefreshLayout?.isRefreshing = false
            return Unit
        }
    }
}
