/*
 * Hosts a pager of articles. It reads the starting item, an optional category and a web-view
 * fallback flag from the launching Intent, then drives toolbar actions, bookmarks, analytics and
 * navigation from pager and web callbacks. onCreate must inject dependencies before it builds the
 * view models. Those view models are then observed, so list updates feed the pager and bookmark
 * state feeds the toolbar icon and a snackbar. Each time a page becomes current, bookmark state is
 * refreshed and the share button is shown only if the page has a link. The companion's static
 * functions take the activity explicitly, so code outside the class body can reach its private
 * members.
 */
package ch.welvalia.ui.activity.detail

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.activity.OrientationAwareActivity
import app.binding.DetailActivityBinding
import app.content.RelatedItem
import app.content.Image2 as Image
import app.content.toArticleItem
import app.core.PaywallViewModel
import app.crypto.LinkOpener
import app.listing.ListItem
import app.log.requireNonNullText
import app.model.ArticleDetail
import app.model.Author
import app.timing.ArticleBookmarkViewModel
import app.timing.DetailViewModel
import factory.DetailViewModelFactory
import app.ui.widgets.BookmarkSnackbar
import app.usecase.ListUseCase
import account.CreateAccountPrompter
import analytics.AnalyticsState
import bookmark.ui.BookmarkController
import bookmark.ui.BookmarkIcons
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.extensions.applyBottomInsetPadding
import ch.welvalia.internal.extensions.applyTopInsetPadding
import ch.welvalia.internal.extensions.authorIntent
import ch.welvalia.internal.extensions.filterAccessibilityEvents
import ch.welvalia.internal.extensions.getSerializableCompat
import ch.welvalia.internal.extensions.openUrl
import ch.welvalia.internal.extensions.setFavouriteContentDescription
import ch.welvalia.internal.extensions.shareItem
import ch.welvalia.ui.activity.GalleryActivityIntents
import ch.welvalia.ui.subscribe.SubscriptionButtonManager
import com.google.android.material.appbar.AppBarLayout
import detail.listeners.ArticlePager
import detail.listeners.DetailAppBarListener
import detail.listeners.DetailBodySupplier
import detail.listeners.DetailCallback
import detail.listeners.DetailCloseClickListener
import detail.listeners.DetailFlagConsumer
import detail.listeners.DetailFooterSupplier
import detail.listeners.DetailHeaderSupplier
import detail.listeners.DetailPlayClickListener
import detail.listeners.DetailShareClickListener
import detail.listeners.DetailToggleConsumer
import javax.inject.Inject
import listeners.ArticleViewCallbacks
import listeners.ArticleWebListener
import model.ArticleType
import model.Category

class DetailActivity : OrientationAwareActivity(),
    Observer<List<ListItem>>,
    ArticleWebListener,
    DetailCallback,
    ArticleViewCallbacks {

    companion object {
        /**
         * Length in milliseconds of the app-bar collapse animation started by animateAppBarOffset.
         */
        private const val DETAIL_ANIMATION_DURATION = 300L

        /**
         * Applies one animation frame: the animated Int becomes the behavior's top/bottom offset,
         * and requestLayout makes the app bar lay out again at that position. The cast holds
         * because the animator is built with ValueAnimator.ofInt.
         */
        @JvmStatic
        fun animateAppBarOffsetBridge(behavior: AppBarLayout.Behavior, activity: DetailActivity, animator: ValueAnimator) {
            behavior.setTopAndBottomOffset(animator.animatedValue as Int)
            activity.binding.appBar.requestLayout()
        }

        /**
         * These Intent reads run only when the matching lazy delegate is first read, so each extra
         * is parsed at most once per activity instance.
         */
        @JvmStatic
        fun shouldOpenInWebViewOnFailBridge(activity: DetailActivity): Boolean = with(activity) { intent.getOpenInWebViewFromIntent() }

        @JvmStatic
        fun getItemBridge(activity: DetailActivity): ListItem = with(activity) { intent.getItemFromIntent() }

        @JvmStatic
        fun getCategoryBridge(activity: DetailActivity): Category? = with(activity) { intent.getCategoryFromIntent() }

        /**
         * Toggles the bookmark for the fragment the pager currently shows; the clicked view is not
         * used.
         */
        @JvmStatic
        fun toggleBookmarkBridge(activity: DetailActivity, view: View) = activity.bookmarkManager.toggleBookmarkForArticle(
            activity,
            activity.bookmarksViewModel,
            activity.detailPagerController.detailFragment
        )

        @JvmStatic
        fun shareItemBridge(activity: DetailActivity, view: View) = activity.shareItem(activity.detailPagerController.item)

        @JvmStatic
        fun finishActivityBridge(activity: DetailActivity, view: View) = activity.finish()

        /**
         * A null state throws at the !! before the icon is touched; the same holds for the toggle
         * bridge below.
         */
        @JvmStatic
        fun onBookmarkStateChangedBridge(activity: DetailActivity, isBookmarked: Boolean?): Any =
            activity.updateBookmarkIcon(isBookmarked!!)

        @JvmStatic
        fun onBookmarkToggledBridge(activity: DetailActivity, bookmarkAdded: Boolean?): Any =
            activity.handleBookmarkChange(bookmarkAdded!!)
    }

    /**
     * Injected fields are lateinit and can be used only after the inject call in onCreate.
     */
    @Inject
    lateinit var getListUseCase: ListUseCase

    @Inject
    lateinit var detailPagerController: ArticlePager

    @Inject
    lateinit var bookmarkManager: BookmarkController

    @Inject
    lateinit var subscriptionButtonManager: SubscriptionButtonManager

    @Inject
    lateinit var paywall: PaywallViewModel


    @Inject
    lateinit var createAccountDialogManager: CreateAccountPrompter

    private lateinit var detailViewModel: DetailViewModel
    private lateinit var bookmarksViewModel: ArticleBookmarkViewModel


    private lateinit var binding: DetailActivityBinding

    /**
     * Each lazy is kept beside its delegated property, and its supplier is cast to a plain
     * function so lazy can call it on first access.
     */
    private val categoryLazy = lazy(DetailHeaderSupplier(this) as () -> Category?)
    private val category by categoryLazy

    /**
     * First access throws if the Intent lacks the item extra, because getItemFromIntent asserts it
     * is non-null.
     */
    private val itemLazy = lazy(DetailFooterSupplier(this) as () -> ListItem)
    private val item by itemLazy

    /**
     * Decides in onTitleChanged whether the in-app web view is opened after the activity finishes.
     */
    private val openInWebViewLazy = lazy(DetailBodySupplier(this) as () -> Boolean)
    private val isOpenInWebViewOnFail by openInWebViewLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before initViewModels and setupToolbar, which use getListUseCase,
        // bookmarkManager and subscriptionButtonManager.
        ActivityComponentFactory.createActivityComponent().inject(this)
        // Reading category and item here triggers their lazy Intent reads. observeViewModels must
        // come after this call because it uses both lateinit view models.
        initViewModels()
        setupToolbar()
        observeViewModels()
        detailPagerController.bind(this, item, binding.pager, this)
        requireNonNullText("Category $category")
        requireNonNullText("Item $item")
        // Initial bookmark and share state come from the launch item; later pages update them
        // through showContent and onAttach.
        refreshBookmarks(item.id)
        updateShareVisibility(item.link)
        filterAccessibilityEvents(binding.root)
    }

    private fun observeViewModels() {
        // The activity itself is the list observer, so each emitted list reaches onChanged and
        // replaces the pager's items.
        detailViewModel.getList().observe(this, this)
        bookmarksViewModel.state.observe(
            this,
            Observer<Boolean>(DetailFlagConsumer(this) as (Boolean) -> Unit),
            Observer<Boolean>(DetailToggleConsumer(this) as (Boolean) -> Unit)
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.detailContent.run {
            back.setOnClickListener(DetailShareClickListener(this@DetailActivity))
            share.setOnClickListener(DetailPlayClickListener(this@DetailActivity))
            bookmark.setOnClickListener(DetailCloseClickListener(this@DetailActivity))
            subscriptionButtonManager.initialize(
                supportFragmentManager,
                subscribeToolbarButton
            )
        }
    }

    private fun initViewModels() {
        // ViewModelProvider returns the existing DetailViewModel across configuration changes, so
        // the factory's category and item matter only when the model is first created.
        detailViewModel =
            ViewModelProvider(this, DetailViewModelFactory(getListUseCase, category, item))
                .get(DetailViewModel::class.java)
        bookmarksViewModel = bookmarkManager.getViewModel(this)

        binding.coordinator.applyTopInsetPadding()
        binding.pager.applyBottomInsetPadding()
    }

    override fun onRetry() {
        auth.retry(this)
    }

    override fun onReady() {
        collapseAppBarIfNeeded()
    }

    override fun onChanged(items: List<ListItem>) {
        detailPagerController.setItems(items)
    }

    override fun onError() {
        auth.handleError(this)
    }

    override fun onScrollChanged(author: Author) {
        startActivity(authorIntent(author))
    }

    override fun onNavigate(relatedItem: RelatedItem) {
        // Galleries open natively. Any other related item opens its link, and nothing happens when
        // that link is null.
        if (relatedItem.type == ArticleType.GALLERY) {
            startActivity(
                GalleryActivityIntents.galleryIntent(
                    this,
                    relatedItem.toArticleItem()
                )
            )
        } else {
            relatedItem.link?.let {
                openUrl(it, analytics)
            }
        }
    }

    override fun onAttach(detail: ArticleDetail) {
        requireNonNullText("onDetailActive: ${detail.title}")
        refreshBookmarks(detail.id)
        updateShareVisibility(detail.link)
        // The screen event uses the detail's own fields, including type, when its link matches the
        // pager's current item; otherwise it describes the pager item. Example: pager item link A
        // and detail link B give an event for A. No visible-screen event is sent when the pager
        // has no item, but the content view is still tracked.
        val event = detailPagerController.item?.let { item ->
            if (item.link == detail.link) {
                AnalyticsEvent.ScreenEvent.DetailScreen(
                    detail.title,
                    detail.link,
                    detail.id,
                    detail.type
                )
            } else {
                AnalyticsEvent.ScreenEvent.DetailScreen(item.title, item.link, item.id, item.type)
            }
        }

        if (event != null) {
            analytics.dispatchEvent(event, AnalyticsState.VisibleState)
        }
        analytics.trackContentView(AnalyticsEvent.ContentView(detail))
    }

    override fun showContent(item: ListItem) {
        requireNonNullText("onDetailChanged: ${item.title}")
        refreshBookmarks(item.id)
        updateShareVisibility(item.link)
    }

    override fun onBind(item: ListItem, image: Image) {
        startActivity(GalleryActivityIntents.imageIntent(this, item, image))
    }

    override fun onDetach(detail: ArticleDetail) {
        requireNonNullText("onDetailInactive: ${detail.title}")
        // Reports the pager's current item as invisible, not the detached detail, and builds the
        // event without a type.
        detailPagerController.item?.let { item ->
            analytics.dispatchEvent(
                AnalyticsEvent.ScreenEvent.DetailScreen(
                    item.title,
                    item.link,
                    item.id
                ), AnalyticsState.InvisibleState
            )
        }
    }

    override fun onLinkClicked(url: String) {
        openUrl(url, analytics)
    }

    /**
     * finish only schedules teardown, so this activity can still launch the in-app web view
     * afterwards when the flag allows it.
     */
    override fun onTitleChanged(url: String) {
        finish()
        if (isOpenInWebViewOnFail) {
            LinkOpener.showInAppWebView(this, url, analytics)
        }
    }


    override fun onResume() {
        super.onResume()
        // The extra defaults to false, so only launches that set it count as content viewed.
        if (intent.getBooleanExtra("EXTRA_OPENED_FROM_PUSH", false)) {
            welvaLiaAppReview.markContentViewed()
        }
        // Runs on every resume, not only once in setupToolbar, so the subscribe button is
        // re-evaluated each time the activity returns to the foreground.
        subscriptionButtonManager.update(
            supportFragmentManager,
            binding.detailContent.subscribeToolbarButton
        )
        createAccountDialogManager.attachFragmentManager(supportFragmentManager)
    }

    private fun refreshBookmarks(id: String?) {
        bookmarksViewModel.refresh(id)
    }

    private fun updateShareVisibility(link: String?) {
        binding.detailContent.share.run {
            // A null link hides the button as GONE, so it takes no space; any non-null link shows
            // it.
            visibility =
                if (link == null) View.GONE else View.VISIBLE
        }
    }

    private fun showBookmarkSnackbar(bookmarkAdded: Boolean) {
        // Only additions are signalled to the review tracker, but the snackbar shows in both
        // cases. It uses the launch item's type, not the current page's.
        if (bookmarkAdded) {
            welvaLiaAppReview.markUserSignaled()
        }
        BookmarkSnackbar.show(this, binding.coordinator, bookmarkAdded, item.type)
    }

    private fun handleBookmarkChange(bookmarkAdded: Boolean) {
        showBookmarkSnackbar(bookmarkAdded)
    }

    private fun updateBookmarkIcon(isBookmarked: Boolean) {
        val bookmarkButton = binding.detailContent.bookmark
        BookmarkIcons.applyIcon(isBookmarked, bookmarkButton)
        bookmarkButton.setFavouriteContentDescription(isBookmarked)
    }

    /**
     * Collapses only when the app bar is not already fully collapsed, meaning its offset differs
     * from minus the total scroll range. A missing behavior leaves the app bar unchanged.
     */
    private fun collapseAppBarIfNeeded() {
        (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).let { params ->
            (params.behavior as AppBarLayout.Behavior?)?.let { behavior ->
                if (behavior.topAndBottomOffset != -binding.appBar.totalScrollRange) {
                    animateAppBarOffset(behavior)
                }
            }
        }
    }

    private fun animateAppBarOffset(behavior: AppBarLayout.Behavior) {
        // Example: a totalScrollRange of 240 and an offset of -40 animate from -40 to -240 over
        // 300 ms, slowing toward the end. Each frame is handed to DetailAppBarListener.
        val currentOffset = behavior.topAndBottomOffset
        val targetOffset = -binding.appBar.totalScrollRange

        ValueAnimator.ofInt(currentOffset, targetOffset).apply {
            interpolator = DecelerateInterpolator()
            duration = DETAIL_ANIMATION_DURATION
            addUpdateListener(DetailAppBarListener(behavior, this@DetailActivity))
            start()
        }
    }


    /**
     * Returns null when the category extra is absent.
     */
    private fun Intent.getCategoryFromIntent(): Category? =
        getSerializableCompat("category", Category::class.java) as Category?

    private fun Intent.getItemFromIntent(): ListItem =
        getSerializableCompat("item", ListItem::class.java)!! as ListItem

    /**
     * Defaults to true when the launching Intent carries no open_in_web_view_when_fail extra.
     */
    private fun Intent.getOpenInWebViewFromIntent() =
        getBooleanExtra("open_in_web_view_when_fail", true)

    /**
     * The pager and the paywall are released before super.onDestroy, so their cleanup runs while
     * the activity has not yet finished its own teardown.
     */
    override fun onDestroy() {
        detailPagerController.release()
        paywall.paywall.dispose()
        super.onDestroy()
    }
}
