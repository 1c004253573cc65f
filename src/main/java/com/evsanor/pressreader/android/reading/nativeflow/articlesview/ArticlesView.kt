/*
 * Hosts a horizontally paged list of article detail views together with the top and bottom
 * toolbars, an article tools block, an animated page preview and an interstitial ad overlay.
 * showArticleFor installs a fresh adapter, snaps the list one page at a time and listens for page
 * changes. Each settled page swaps the current detail view, reports the change to the view model
 * and, through openArticleView, rebinds the tools block, page preview and prev/next buttons. The
 * view model's LiveData streams refill the adapter, collapse it to a single article once a service
 * arrives, hide the navigation buttons and trigger the ad overlay. For right-to-left languages the
 * layout is reversed and next/prev swap direction.
 */
package com.evsanor.pressreader.android.reading.nativeflow.articlesview

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import articles.ArticleViewBuilder
import articles.ArticlesAdapter
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.advertisement.AdItem
import com.evsanor.pressreader.android.core.advertisement.BannerPlacement
import com.evsanor.pressreader.android.core.advertisement.BannerPosition
import com.evsanor.pressreader.android.core.resources.TranslationLanguages
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.Listener
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock
import com.evsanor.pressreader.android.reading.smartflow.ArticleController.Mode
import comments.CommentsNavigation
import com.evsanor.pressreader.android.di.ServiceLocator
import imaging.BlurUtils
import com.evsanor.pressreader.android.core.layout.Article
import navigation.Navigator
import paging.PageChangeScrollListener
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import java.util.Locale

/**
 * The view model supplies article data, services and analytics, while the advertisement framework
 * builds the interstitial banner view. When forcePopupArticleDetailsView is true, every page is
 * created as a PopupArticleDetailsView instead of an inline detail view.
 */
class ArticlesView(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ArticlesViewModel,
    private val advertisementFramework: AdvertisementFramework,
    private val forcePopupArticleDetailsView: Boolean = false
) : FrameLayout(context, null) {

    val topToolbar: Toolbar
    private val bottomToolbar: View
    val articleToolsBlock: ArticleToolsBlock
    val animatedPagePreview: AnimatedPagePreview
    private val articlesList: RecyclerView

    private val nextMenuItem: MenuItem
    private val prevMenuItem: MenuItem

    val builder: ArticleViewBuilder
    /**
     * The page the reader is on. onViewBound adopts the first bound view when this is null, a page
     * change replaces it, and serviceChanged clears it so the next bound view is adopted.
     */
    var currentArticleView: ArticleDetailsView? = null
        private set
    val currentView: ArticleDetailsView?
        get() = currentArticleView
    /**
     * Handed to each new adapter in showArticleFor, and reset to null when the first view is
     * adopted in onViewBound.
     */
    var postTranslation: TranslationLanguages.Translation? = null
    var newspaperMode = false
    var pdfDocumentController: PdfDocumentController? = null
    var currentArticle: Article? = null
    /**
     * The layout position passed as realIndex to openArticleView, and used to refresh the
     * prev/next buttons when the article list changes.
     */
    var currentArticlePosition: Int = 0
    var mode: Mode = Mode.TopNews

    var explicitHashtag: String? = null

    var service: Service? = null

    var onArticleSelectedListener: OnArticleSelectedListener? = null

    var listener: Listener? = null

    /**
     * Once true, updateAdapterArticles keeps only the current article, and the page-change
     * listener ignores all further page changes.
     */
    private var serviceReady = false

    var onlineFeed = false

    /**
     * Set from the article's language in showArticleFor. It reverses the list layout and swaps
     * which edge each button checks.
     */
    private var rightToLeft = false

    /**
     * Starts true, so the first page change is reported as "navigate". Button scrolls set it
     * again, and the listener clears it after reporting.
     */
    private var navigating = true

    /**
     * The banner last added to the ad frame, kept so a later ad can remove it before adding its
     * own.
     */
    private var adBannerView: View? = null

    init {
        // Inflation must come first, because every findViewById below reads from the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.articles_view, this)
        topToolbar = findViewById(R.id.toolbar)
        bottomToolbar = findViewById(R.id.bottom_toolbar)
        articleToolsBlock = findViewById(R.id.article_tools_block)
        animatedPagePreview = findViewById(R.id.page_preview)
        articlesList = findViewById(R.id.articles)

        topToolbar.inflateMenu(R.menu.article_menu)
        topToolbar.menu.apply {
            // In right-to-left mode "next" scrolls by -1. For example, at position 3 with 5 items,
            // canOpenNextArticle checks isNotFirstPosition(3), which is true, so the list scrolls
            // to position 2.
            nextMenuItem = findItem(R.id.toolbar_btn_next).also {
                (it.actionView as ImageView).setImageDrawable(it.icon)
                it.actionView.setOnClickListener {
                    scrollIfAllowed(
                        ::canOpenNextArticle,
                        if (rightToLeft) -1 else 1
                    )
                }
            }
            prevMenuItem = findItem(R.id.toolbar_btn_prev).also {
                (it.actionView as ImageView).setImageDrawable(it.icon)
                it.actionView.setOnClickListener {
                    scrollIfAllowed(
                        ::canOpenPrevArticle,
                        if (rightToLeft) 1 else -1
                    )
                }
            }
        }

        // Registers the LiveData observers, which are tied to lifecycleOwner.
        observeViewModel()

        // The adapter calls this factory to create and bind pages.
        builder = object : ArticleViewBuilder {
            override fun createView(): ArticleDetailsView {
                val articleDetailsView = if (forcePopupArticleDetailsView) {
                    ArticleDetailsView.PopupArticleDetailsView(
                        context,
                        null,
                        topToolbar,
                        bottomToolbar,
                        lifecycleOwner
                    )
                } else {
                    ArticleDetailsView(context, null, topToolbar, bottomToolbar, lifecycleOwner)
                }
                // Copies the host's current values into the view at creation time, so later
                // changes to these fields only reach views created afterwards.
                return articleDetailsView.apply {
                    setNewspaperMode(this@ArticlesView.newspaperMode)
                    setPdfController(this@ArticlesView.pdfDocumentController)
                    setExplicitHashtag(this@ArticlesView.explicitHashtag)
                    setPdfController(this@ArticlesView.pdfDocumentController)
                    setListener(this@ArticlesView.listener)
                }
            }

            override fun onViewBound(view: View, i: Int) {
                // Lets the view model fetch more articles as binding nears the end of the loaded
                // data.
                viewModel.checkNeedMoreData(view, i)

                if (currentArticleView == null) {
                    postTranslation = null
                    currentArticleView = view as ArticleDetailsView
                    // Posted so the open runs after the view is laid out. i is passed as both
                    // indices, so the preceding offset in openArticleView is 0.
                    currentArticleView?.post {
                        listener?.let { listener ->
                            openArticleView(listener, i, i, mode)
                        }
                    }
                }
            }
        }
    }

    private fun canOpenNextArticle(position: Int): Boolean =
        if (rightToLeft) isNotFirstPosition(position) else isNotLastPosition(position)

    private fun canOpenPrevArticle(position: Int): Boolean =
        if (rightToLeft) isNotLastPosition(position) else isNotFirstPosition(position)

    /**
     * True only when the position is valid and not the last item. With 5 items, 3 is true and 4 is
     * false. -1 and a missing adapter (count 0) both give false.
     */
    private fun isNotLastPosition(position: Int): Boolean =
        position >= 0 && position < (this.articlesList.adapter?.itemCount ?: 0) - 1

    /**
     * With 5 items, 0 is false and 1 to 4 are true. -1 or a missing adapter gives false.
     */
    private fun isNotFirstPosition(position: Int): Boolean =
        position > 0 && position < (this.articlesList.adapter?.itemCount ?: 0)

    /**
     * Undoes onPreLoadAction: it hides every ad layer and shows the toolbars again.
     */
    private fun hideAdViews() {
        findViewById<View>(R.id.adFrameLayout).visibility = View.GONE
        findViewById<View>(R.id.adClose).visibility = View.GONE
        findViewById<View>(R.id.progress).visibility = View.GONE
        findViewById<View>(R.id.adFrame).visibility = View.GONE

        bottomToolbar.visibility = View.VISIBLE
        topToolbar.visibility = View.VISIBLE
    }

    private fun fadeInAdBackground() {
        // The snapshot of the current page becomes the sharp background the blur fades in over.
        val bitmap = currentArticleView?.createSnapshot()

        val backgroundDrawable = BitmapDrawable(resources, bitmap)
        val adBackground = findViewById<ImageView>(R.id.adBackground)
        adBackground.background = backgroundDrawable
        // Blurring is posted so the sharp snapshot shows first, then a 500 ms cross-fade reaches
        // the blurred copy.
        adBackground.post {
            val blurDrawable = BitmapDrawable(
                resources,
                bitmap?.let { BlurUtils.blur(it, context) }
            )
            adBackground.background = TransitionDrawable(arrayOf(backgroundDrawable, blurDrawable)).apply {
                startTransition(500)
            }
        }
    }

    /**
     * Called with (first visible, layout manager position) from the page-change listener, or with
     * the same index twice from onViewBound. It does nothing while no current view is set.
     */
    private fun openArticleView(
        listener: Listener,
        i: Int,
        realIndex: Int,
        mode: Mode
    ) {
        currentArticleView?.let { articleView ->
            this@ArticlesView.currentArticle = articleView.article
            this@ArticlesView.currentArticlePosition = realIndex

            val service = viewModel.getArticleService(this@ArticlesView.currentArticle)
            animatedPagePreview.setOnClickListener {
                listener.onPagePreviewClick(this@ArticlesView.currentArticle)
            }
            // Connects the new page's scroll coordination to the top toolbar.
            currentArticleView?.setupCoordinator(topToolbar)

            // A new callback is built on each open, so the tools block always acts on the page
            // just opened.
            articleToolsBlock.bind(
                this@ArticlesView.currentArticle,
                onlineFeed,
                service,
                ArticleToolsCallback(
                    service,
                    this@ArticlesView, realIndex, listener, i, mode
                )
            )

            // The layout position minus the reported first visible position. For example, 3 - 2 =
            // 1 makes showArticle treat the page as the next one.
            val precedingOffset = realIndex - i

            // The page preview is updated only when the view model returns a service for this
            // article.
            service?.let {
                showArticle(precedingOffset, articleView.article, it, mode)
            }

            updateNavigationButtons(realIndex)
        }
    }

    private fun setMenuItemEnabled(item: MenuItem, enabled: Boolean) {
        (item.actionView as ImageView).apply {
            isEnabled = enabled
            // A disabled button stays visible at half opacity (127 of 255) rather than being
            // hidden.
            imageAlpha = if (enabled) 255 else 127
        }
    }

    /**
     * Nothing happens until showArticleFor has set currentArticle. The check uses the first
     * visible position, not currentArticlePosition.
     */
    private fun scrollIfAllowed(check: (Int) -> Boolean, offset: Int) {
        currentArticle?.let {
            val layoutManager = articlesList.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            if (check(position)) {
                // Marks the coming page change so the listener reports it as "navigate" rather
                // than "swipe".
                navigating = true
                articlesList.smoothScrollToPosition(position + (offset))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapterArticles(articles: List<Article>) {
        (articlesList.adapter as? ArticlesAdapter)?.let {
            // Once a service is ready and an article is known, the list is cut down to that one
            // selected article. Otherwise it is replaced by the given list.
            it.articles.clear()
            val current = currentArticle
            if (serviceReady && current != null) {
                it.articles.add(current)
                it.selectedArticle = current
            } else {
                it.articles.addAll(articles)
            }
            // Sticky: single-article mode stays on once set, even if serviceReady were ever false
            // again.
            it.singleArticleMode = it.singleArticleMode || serviceReady
            it.notifyDataSetChanged()
        }
    }

    private fun updateNavigationButtons(i: Int) {
        setMenuItemEnabled(prevMenuItem, canOpenPrevArticle(i))
        setMenuItemEnabled(nextMenuItem, canOpenNextArticle(i))
    }

    private fun setAdapterService(service: Service) {
        (articlesList.adapter as? ArticlesAdapter)?.let {
            it.service = service
        }
    }

    private fun showArticle(i: Int, article: Article, service: Service, mode: Mode) {
        val articlePage = article.issue
        // A bottom toolbar moved down (translationY > 0), or a preview that is currently gone,
        // makes the preview appear as a fresh page rather than slide.
        var showSwipe = bottomToolbar.translationY > 0

        if (articlePage != null && !viewModel.isPreviewHidden(mode.toFlowMode())) {
            showSwipe = showSwipe || (animatedPagePreview.visibility == View.GONE)
            // With an offset of 0, or when showSwipe applies, the preview is treated as the first
            // page. A positive offset means the move went forward.
            val isFirst = (i == 0) || showSwipe
            val isNext = i > 0
            currentArticle?.let { currentArticle ->
                currentArticle.page?.let {
                    animatedPagePreview.show(
                        article, articlePage.getPagePreviewUrl(service, article.page.number),
                        isNext, !isFirst
                    )
                }
            }
        } else {
            // Reached when the article has no issue or the view model hides previews for this flow
            // mode.
            animatedPagePreview.hide()
        }
    }

    fun observeViewModel() {
        viewModel.articles.observe(lifecycleOwner, Observer {
            updateAdapterArticles(it)
            updateNavigationButtons(currentArticlePosition)
        })

        viewModel.serviceChanged.observe(lifecycleOwner, Observer {
            this.service = it
            this.serviceReady = true
            // Clearing the current view lets onViewBound adopt and open the next bound view with
            // the new service.
            currentArticleView = null
            setAdapterService(it)
        })

        viewModel.lockArticleSwitch.observe(lifecycleOwner, Observer {
            // Hides both buttons. Nothing shown here makes them visible again.
            menuItemHide(nextMenuItem)
            menuItemHide(prevMenuItem)
        })

        viewModel.showAdvertisement.observe(lifecycleOwner, Observer {
            // The overlay is built only when the repository has an interstitial ad for the article
            // placement.
            ServiceLocator.getInstance().adsRepository
                .getAdIfExists<AdItem.InterstitialBannerAdItem>(BannerPlacement.ARTICLE, BannerPosition.INTERSTITIAL)?.let { ad ->
                val adFrame = findViewById<FrameLayout>(R.id.adFrame)
                findViewById<View>(R.id.adFrameLayout).setOnTouchListener { _, motionEvent ->
                    val outRect = Rect()
                    adFrame.getGlobalVisibleRect(outRect)
                    (!outRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())).apply {
                        if (this) {
                            hideAdViews()
                        }
                    }
                }

                // The previous banner is removed first, so repeated ads never stack in the frame.
                // The new banner goes in at index 0.
                adBannerView?.let { adFrame.removeView(it) }
                adFrame.addView(advertisementFramework.buildBanner(
                    context,
                    ad,
                    onPreLoadAction = {
                        findViewById<View>(R.id.adFrameLayout).visibility = View.VISIBLE
                        findViewById<View>(R.id.progress).visibility = View.VISIBLE
                        findViewById<View>(R.id.adClose).setOnClickListener { hideAdViews() }

                        bottomToolbar.visibility = View.GONE
                        topToolbar.visibility = View.GONE

                        fadeInAdBackground()
                    },
                    onReadyAction = {
                        findViewById<View>(R.id.progress).visibility = View.GONE
                        adFrame.visibility = View.VISIBLE
                        findViewById<View>(R.id.adClose).visibility = View.VISIBLE
                    },
                    onFailAction = {
                        hideAdViews()
                    }
                ).also { adBannerView = it }, 0)
            }
        })
    }

    private fun menuItemHide(item: MenuItem) {
        item.isVisible = false
    }

    fun showArticleFor(article: Article) {
        currentArticle = article

        // Right-to-left is decided from the article's language code. An article with no language
        // is treated as left-to-right.
        rightToLeft = currentArticle?.languageIso?.let {
            TextUtils.getLayoutDirectionFromLocale(Locale(it)) == View.LAYOUT_DIRECTION_RTL
        } ?: false

        animatedPagePreview.setPdfDocumentController(pdfDocumentController)
        // An index of -1 puts the adapter in top-news mode and makes the page listener ignore all
        // page changes.
        val index = viewModel.checkInitialArticlePosition(article)

        articlesList.adapter = ArticlesAdapter(
            topNewsMode = (index == -1),
            service = service, initialArticle = article,
            builder = builder, postTranslation = postTranslation,
            mode = mode.toFlowMode()
        )

        (articlesList.layoutManager as LinearLayoutManager).reverseLayout = rightToLeft
        // Fills the new adapter either with the current article alone (once a service is ready) or
        // with nothing, until the articles observer delivers data.
        updateAdapterArticles(emptyList())
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById(R.id.articles))

        val listener = PageChangeScrollListener(
            snapHelper,
            if (index != -1) index else 0,
            articlesList.adapter,
            PageChangeScrollListener.OnPageChangedListener {
                realFirstVisiblePosition: Int, layoutManagerFirstVisibleItemPosition: Int ->
                if (!(index == -1) && !serviceReady) {
                    currentArticle?.let { currentArticle ->
                        if (!navigating) {
                            viewModel.trackAnalytics(
                                "swipe",
                                if (layoutManagerFirstVisibleItemPosition <= realFirstVisiblePosition)
                                    "right" else "left",
                                currentArticle
                            )
                        } else {
                            viewModel.trackAnalytics(
                                "navigate",
                                if (layoutManagerFirstVisibleItemPosition <= realFirstVisiblePosition)
                                    "right" else "left",
                                currentArticle
                            )
                            navigating = false
                        }
                    }
                    // The old page is told it lost focus before the page at the new layout
                    // position becomes current.
                    currentArticleView?.onDeselected()
                    currentArticleView =
                        (articlesList.findViewHolderForLayoutPosition(layoutManagerFirstVisibleItemPosition)
                                as? ArticlesAdapter.ArticleViewHolder)?.articleView

                    // Key of the new article: its key, else its id, else a hash of its date
                    val newArticle = currentArticleView?.article ?: currentArticle
                    // If every field is null, the nullable hashCode gives 0, so the key sent is
                    // "0".
                    viewModel.articleChanged((newArticle?.longArticleId
                        ?: newArticle?.articleUID ?: newArticle?.issue?.date?.toString().hashCode()
                        .toString()))
                    this.listener?.let {
                        openArticleView(
                            it,
                            realFirstVisiblePosition, layoutManagerFirstVisibleItemPosition, mode
                        )
                    }
                    currentArticleView?.let {
                        it.onSelected()
                        // Falls back to the article passed to showArticleFor when no current
                        // article is set.
                        onArticleSelectedListener?.onArticleSelected(currentArticle ?: article)
                    }
                }
            }
        )

        articlesList.addOnScrollListener(
            listener
        )
    }

    /** The reader's flow mode of this reading mode (None where the reader has no such mode). */
    private fun Mode.toFlowMode(): FlowMode = FlowMode.values().firstOrNull { it.name == name } ?: FlowMode.None

    /**
     * Jumps without animation and without setting navigating, so the resulting page change is
     * reported as "swipe".
     */
    fun scrollToPosition(i: Int) {
        articlesList.scrollToPosition(i)
    }

    interface OnArticleSelectedListener {
        fun onArticleSelected(article: Article)
    }

    /**
     * Each click reads view.currentArticle when it happens, not the article that was current when
     * this callback was built.
     */
    private inner class ArticleToolsCallback(
        private val service: Service?,
        private val view: ArticlesView,
        private val position: Int,
        private val listener: Listener,
        private val previousPosition: Int,
        private val mode: Mode
    ) :
        ArticleToolsBlock.Callback {
        override fun onBookmarkClick() {
            listener.onBookmark(view.currentArticle)
        }

        override fun onCommentsClick() {
            // Uses the service captured when the callback was built in openArticleView.
            CommentsNavigation.openComments(Navigator.from(view.context), this.service, view.currentArticle)
        }

        override fun onListenClick() {
            listener.onListen(view.currentArticle)
        }

        override fun onMoreClick(anchor: View) {
            // The menu opens at the anchor's x and y, truncated to whole pixels.
            listener.onShowMenu(view.currentArticle, anchor.x.toInt(), anchor.y.toInt(), anchor, false)
        }

        override fun onShareClick() {
            listener.onShare(view.currentArticle)
        }
    }
}
