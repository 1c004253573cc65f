/*
 * Shows one list item in the shared webview screen and adds share and bookmark buttons to its
 * toolbar. The item and its optional category come serialized in the launching intent and are read
 * lazily on first use. prepareContent injects the bookmark controller and paywall. onCreate then
 * builds the bookmark view model and observes its state, which drives both a snackbar and the
 * toolbar icon. A bookmark click goes through the controller with that same view model, so the
 * resulting state change comes back through the observers.
 */
package ch.welvalia.ui.activity.webview

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bookmark.ui.BookmarkController
import bookmark.ui.BookmarkIcons
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.getSerializableCompat
import ch.welvalia.internal.extensions.setFavouriteContentDescription
import ch.welvalia.internal.extensions.shareItem
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import app.core.PaywallViewModel
import app.binding.ActivityWebviewBinding
import factory.ArticleViewModelFactory
import javax.inject.Inject
import listeners.ArticleViewCallbacks
import app.listing.ListItem
import app.log.LogUtils
import model.Category
import paywall.PaywallActivity
import app.timing.ArticleBookmarkViewModel
import app.timing.CategoryHeaderItem
import app.ui.widgets.BookmarkSnackbar

class DetailWebViewActivity : PaywallActivity(), ArticleViewCallbacks {

    @Inject
    lateinit var bookmarkManager: BookmarkController

    @Inject
    lateinit var paywall: PaywallViewModel

    private lateinit var bookmarksViewModel: ArticleBookmarkViewModel

    /**
     * The "!!" throws on first access if the intent has no "item" extra; the view model,
     * bookmarks, share and snackbar all read this value.
     */
    private val item: ListItem by lazy {
        intent.getSerializableCompat("item", ListItem::class.java)!!
    }

    /**
     * May be null; it is passed unchanged to ArticleViewModelFactory.
     */
    private val category: Category? by lazy {
        intent.getSerializableCompat("category", Category::class.java)
    }

    // <editor-fold desc="bookmarks">

    /**
     * Sets up the viewModel for bookmarks
     */
    private fun setUpBookmarks() {
        // Needs bookmarkManager to be injected already, so prepareContent must have run; until
        // this assignment, the lateinit field throws if the click handler from renderBinding uses
        // it.
        bookmarksViewModel = bookmarkManager.getViewModel(this)
        // Loads the bookmark state for this item's id before the observers are attached.
        refreshBookmarks(item.id)
        with(bookmarksViewModel) {
            // The first observer turns a state change into a snackbar and the second keeps the
            // toolbar icon and its accessibility description in step; both are bound to this
            // activity's lifecycle.
            state.observe(
                this@DetailWebViewActivity,
                Observer<Boolean> { onBookmarkChanged(it) },
                Observer<Boolean> { updateBookmarkIcon(it) }
            )
        }
    }

    private fun onBookmarkChanged(bookmarkAdded: Boolean) {
        showBookmarkSnackbar(bookmarkAdded)
    }

    /**
     * Updates the bookmark icon
     */
    private fun updateBookmarkIcon(isBookmarked: Boolean) {
        // The icon and the content description are set from the same flag, so a screen reader
        // hears the same state that is drawn.
        binding.toolbarLayout.bookmark.apply {
            BookmarkIcons.applyIcon(isBookmarked, this)
            setFavouriteContentDescription(isBookmarked)
        }
    }

    /**
     * Refreshes the bookmarks vm
     * @param id - the item id
     */
    private fun refreshBookmarks(id: String?) {
        bookmarksViewModel.refresh(id)
    }

    /**
     * Show the snackbar that indicates whether a bookmark has been added/removed
     * @param bookmarkAdded - Indicates whether an article bookmark has been added/removed
     */
    private fun showBookmarkSnackbar(bookmarkAdded: Boolean) {
        // Only an added bookmark calls markUserSignaled; a removal shows just the snackbar.
        if (bookmarkAdded) {
            welvaLiaAppReview.markUserSignaled()
        }
        // The item type is passed so the snackbar can vary with the kind of content.
        BookmarkSnackbar.show(this, binding.coordinator, bookmarkAdded, item.type)
    }
    // </editor-fold>

    override fun prepareContent() {
        ActivityComponentFactory.createActivityComponent().inject(this)
    }

    override fun onRetry() {
        auth.retry(this)
    }

    override fun onError() {
        auth.handleError(this)
    }

    override fun provideViewModel(): CategoryHeaderItem {
        // finish only asks the activity to close, so a view model is still created and returned
        // for an item without a link.
        if (item.link.isNullOrEmpty()) {
            LogUtils.logError(this, "No url provided")
            finish()
        }
        // ViewModelProvider keeps one instance per activity across configuration changes, so the
        // factory with category and item is used only when no instance exists yet.
        return ViewModelProvider(this, ArticleViewModelFactory(category, item))
            .get(CategoryHeaderItem::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up bookmark system
        setUpBookmarks()
    }

    override fun ActivityWebviewBinding.renderBinding() {
        toolbarLayout.apply {
            share.apply {
                // Share stays hidden when the item has no link; the click listener is still
                // attached.
                isVisible = item.link.isNotNullNorEmpty()
            }.setOnClickListener { shareItem(item) }

            bookmark.setOnClickListener {
                // Passing bookmarksViewModel lets the controller's change reach the observers
                // registered in setUpBookmarks.
                bookmarkManager.switch(this@DetailWebViewActivity, bookmarksViewModel, item)
            }
        }
    }

    companion object
}
