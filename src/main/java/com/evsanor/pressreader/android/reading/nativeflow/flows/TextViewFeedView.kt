/*
 * Shows an issue's articles as a scrolling text feed, with a header that carries the masthead or
 * title plus the date and page, and a bottom bar with favourite, listen, font and an animated page
 * preview. The first visible list item is the shared state. getArticleAt turns it into an article,
 * and that article drives the page preview on scroll, after a TOC page pick and after each adapter
 * refresh. saveLibraryPosition writes that item's page back to the library item. Property
 * initializers run in source order, so the bottom bar is inflated and attached before its child
 * views are looked up.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.reading.nativeflow.dialog.FontSettingsDialog
import android.graphics.BitmapFactory
import androidx.appcompat.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.reading.nativeflow.vm.ArticleViewBlock
import com.evsanor.pressreader.android.reading.nativeflow.vm.CompositeArticlesViewBlock
import com.evsanor.pressreader.android.reading.nativeflow.vm.ViewFlowBlock
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PageBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview
import com.evsanor.pressreader.android.reading.smartflow.ArticleController
import com.evsanor.pressreader.android.di.ServiceLocator
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.rx.RxBus
import java.util.Locale
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import events.FavoritesEvent
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.reading.nativeflow.adapters.TextViewFeedDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.views.toc.view.TocPopup
import com.evsanor.pressreader.android.reading.nativeflow.views.toc.vm.TocVM

class TextViewFeedView(
    val dataProvider: TextViewFeedDataProvider,
    val smartFlowView: NativeSmartFlow,
    val listener: FlowListener?,
    val pdfDocumentController: PdfDocumentController?,
    val textViewListener: ArticleSelectionListener,
    pdf: PdfDocumentController?,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager?
) : FlowBlockListView(
    smartFlowView,
    ArticleController.Mode.Category,
    listener,
    pdf,
    articlePreviewLayoutManager
) {

    /**
     * Maps a list item to its FlowBlock so saveLibraryPosition can search the adapter data by
     * block type.
     */
    private object BlockContentMapper : (ViewFlowBlock) -> FlowBlock? {
        override fun invoke(item: ViewFlowBlock): FlowBlock? {
            return item.data
        }
    }

    /**
     * Holds the newspaper it was built with. When that is null, it looks the newspaper up again on
     * the first click and then keeps the result for later clicks.
     */
    private inner class FavoriteToggleListener(
        private val imageView: ImageView,
        private var newspaper: Newspaper?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (newspaper == null) {
                newspaper = getNewspaper()
            }
            // Nothing happens when the lookup still yields null. Otherwise the flag is flipped,
            // the icon is updated to match the new value, and a FavoritesEvent is posted on the
            // RxBus.
            newspaper?.let {
                it.setIsFavorite(!it.isFavorite)
                imageView.setImageResource(if (it.isFavorite) R.drawable.ic_favorite_white else R.drawable.ic_favorite_empty_white)
                RxBus.getDefault().postEvent(FavoritesEvent(FavoritesEvent.Type.Favorites))
            }
        }
    }

    /**
     * Called with the article that the page preview resolves from the first visible item.
     */
    interface ArticleSelectionListener {
        fun onArticleSelected(article: Article)
    }

    /**
     * Inflated with attachToRoot false and then added explicitly. The favoriteButton, listenButton
     * and pagePreview initializers below look their views up inside it, so it must be declared
     * before them.
     */
    private val bottomToolbar =
        LayoutInflater.from(context).inflate(R.layout.botom_bar_tools_and_preview, this, false)
            .also { addView(it) }
    private val mastheadImage = findViewById<ImageView>(R.id.toolbar_spinner_masthead)
    private val spinnerText = findViewById<TextView>(R.id.toolbar_spinner)
    private val currentPositionText = findViewById<TextView>(R.id.title_current_position)
    private val categoryHeader = findViewById<View>(R.id.category_header_holder)
    private val collapsingToolbar =
        findViewById<CollapsingToolbarLayout>(R.id.article_flow_collapsing_toolbar_layout)
    private val tocButton = findViewById<ImageView>(R.id.toolbar_menu_toc)
    private val favoriteButton =
        bottomToolbar.findViewById<ImageView>(R.id.tools_favorite).apply {
            // The icon starts from the favourite state known at construction. An unresolved
            // newspaper shows the empty icon.
            val newspaper = getNewspaper()
            setImageResource(if (newspaper != null && newspaper.isFavorite) R.drawable.ic_favorite_white else R.drawable.ic_favorite_empty_white)
            setOnClickListener(FavoriteToggleListener(this, newspaper))
        }
    private val listenButton = bottomToolbar.findViewById<View>(R.id.tools_listen)
    override fun getToolbarViewId() = R.layout.text_view_feed_toolbar
    private val pagePreview =
        (bottomToolbar.findViewById<AnimatedPagePreview>(R.id.page_preview)).apply {
            setPdfDocumentController(this@TextViewFeedView.pdfDocumentController)
            // A tap opens the article at the first visible item. If that item is a page block,
            // getArticleAt falls through to the article that follows it.
            setOnClickListener {
                val articleToOpen =
                    getArticleAt((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                articleToOpen?.let {
                    textViewListener.onArticleSelected(it)
                }
            }
        }

    init {
        hideTitlePosition()
        searchView.visibility = View.GONE
        categoryHeader.visibility = View.VISIBLE
        tocButton.visibility = View.VISIBLE
        menuIcon.visibility = View.GONE
        listenButton.visibility = if (isListenEnabled) View.VISIBLE else View.GONE
        // The button is shown only when the favourites feature is enabled and the service manager
        // has no services.
        favoriteButton.visibility =
            if (ServiceLocator.getInstance().let {
                    it.getAppConfiguration().features
                        .isFavouriteEnabled && it.getServiceManager().services.isEmpty()
                }
            ) View.VISIBLE else View.GONE
        findViewById<View>(R.id.toolbar_extender).visibility = View.GONE

        // A white masthead file that exists on disk is decoded and shown in place of the title
        // text. Otherwise the library item's title is shown in the spinner text.
        if (dataProvider.issueLayout.myLibraryItem.let {
                it.whiteMastHeadFile.exists()
            }
        ) {
            val imageFile = dataProvider.issueLayout.myLibraryItem.whiteMastHeadFile
            mastheadImage.setImageBitmap(BitmapFactory.decodeFile(imageFile.absolutePath))
            mastheadImage.visibility = View.VISIBLE
            spinnerText.visibility = View.GONE
        } else {
            mastheadImage.visibility = View.GONE
            spinnerText.text = dataProvider.issueLayout.myLibraryItem.title
            spinnerText.visibility = View.VISIBLE
        }

        tocButton.setOnClickListener { v ->
            val libraryItem = dataProvider.libraryItem
            // The current scroll position is saved before the popup is built, so the item passed
            // to TocVM holds the page now on screen.
            saveLibraryPosition(libraryItem)
            val pagePickerPopup = TocPopup(
                ContextThemeWrapper(v.context, R.style.Theme_Pressreader),
                object : TocPopup.Listener {
                    override fun onPageSelected(page: Page) {
                        libraryItem.setCurrentPageNumber(page.number, false)
                        // Finds the first page block whose page index equals the picked page
                        // number and scrolls it to the top. The article after that block then goes
                        // to the preview with a delta of 0.
                        val position =
                            flowAdapter.data.indexOfFirst {
                                val block = it.data
                                block is PageBlock && block.getPageIndex() == page.number
                            }
                        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            position,
                            0
                        )
                        getArticleAt(position)?.let { showArticleInPreview(0, it) }
                    }
                }
            )
            // Only tablets get the dropdown animation style. On phones the popup keeps its default
            // animation.
            if (GlobalConfiguration.isTablet()) {
                pagePickerPopup.animationStyle = R.style.DropdownPopupAnimation
            }
            pagePickerPopup.showAsDropDown(v)
            pagePickerPopup.bind(TocVM(libraryItem))
        }

        updateHeaderText()

        bottomToolbar.findViewById<View>(R.id.tools_font).setOnClickListener {
            FontSettingsDialog(context).show()
        }

        // Clearing both scrims means the collapsing toolbar draws no overlay while it collapses.
        collapsingToolbar.setContentScrim(null)
        collapsingToolbar.setStatusBarScrim(null)

        // refreshContent is passed as the adapter's callback. That is the path by which the
        // placeholder and the restored scroll position get updated.
        flowAdapter = FlowAdapter(
            dataProvider,
            flowListener,
            odyssey,
            dataSource,
            flowMode,
            true,
            Runnable {
                refreshContent()
            }
        )

        recyclerView.adapter = flowAdapter

        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            context.resources.getDimensionPixelOffset(R.dimen.text_view_feed_padding_bottom)
        )

        // The listen button opens the first article in view instead of starting anything on its
        // own.
        listenButton.setOnClickListener {
            openFirstArticleInView()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at 0. The first settle at position 5 therefore gives a delta of +5, which is
            // treated as a forward move.
            private var lastPosition = 0

            // Fires on every scroll-state change. The preview updates only when the first visible
            // position resolves to an article and differs from the last one shown. Going from 7 to
            // 4 passes a delta of -3.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                getArticleAt(position)?.let {
                    if (lastPosition != position) {
                        showArticleInPreview(position - lastPosition, it)
                        lastPosition = position
                    }
                }
            }
        })
    }

    /**
     * Delegates to the adapter's reloadAndDo with false, passing the task to run after the reload.
     */
    fun reloadWithTask(postReloadTask: Runnable) {
        flowAdapter.reloadAndDo(postReloadTask, false)
    }

    /**
     * The sign of the delta sets isForward, and the last argument is true whenever the delta is
     * nonzero. A delta of 0 passes false and false, and a delta of -2 passes false and true.
     * Articles without an issue are ignored.
     */
    private fun showArticleInPreview(visibleItemIndexDelta: Int, articleRef: Article) {
        articleRef.issue?.let { issue ->
            val isForward = visibleItemIndexDelta > 0
            val visibleItemStayed = visibleItemIndexDelta == 0
            pagePreview.showArticle(
                articleRef,
                issue.getPagePreviewUrl(ServiceLocator.getInstance().getServiceManager()
                    .getByName(articleRef.issue?.getMyLibraryItem()?.getServiceName()), articleRef.page.getPageNumber()),
                isForward,
                !visibleItemStayed
            )
        }
    }

    /**
     * Returns null for any position outside the adapter data, including -1 when nothing is
     * visible.
     */
    private fun getArticleAt(position: Int): Article? {
        if (flowAdapter.data.size > position && position >= 0) {
            val item = flowAdapter.data[position]
            // For a composite block, the first card's article stands for the whole block. For a
            // page block, the method recurses to the next item, so a page block in the last
            // position yields null.
            return when (item) {
                is ArticleViewBlock -> (item.data as ArticleCardView).article
                is CompositeArticlesViewBlock -> (item.data as CompositeArticlesBlock).articles.first().article
                is ViewFlowBlock -> when (val block = item.data) {
                    // A page header shows the article that follows it
                    is PageBlock -> getArticleAt(position + 1)
                    is ArticleCardView -> block.article
                    else -> null
                }
                else -> null
            }
        }
        return null
    }

    /**
     * The empty check stops at the first item of any other type. An adapter with zero items counts
     * as empty and shows the placeholder.
     */
    private fun refreshContent() {
        var emptyFeed = true

        // The feed counts as empty when it holds only items of view type 12 or 6
        for (i in 0 until flowAdapter.itemCount) {
            when (flowAdapter.getItemViewType(i)) {
                12, 6 -> {

                }
                else -> {
                    emptyFeed = false
                    break
                }
            }
        }

        val errorTextView = findViewById<TextView>(R.id.empty_data_placeholder)
        errorTextView.setText(R.string.newsfeed_recommended_card_halfempty)

        errorTextView.visibility = if (emptyFeed) View.VISIBLE else View.GONE
        recyclerView.visibility = if (emptyFeed) View.GONE else View.VISIBLE

        // Restores the position by picking the first loaded article whose page number matches the
        // library item's current page, scrolling to it and previewing it with a delta of 0. If no
        // article matches, the scroll position is left as it is.
        val lastArticleRef = dataProvider.loadedArticles
            .firstOrNull { it.mPage.getPageNumber() == dataProvider.libraryItem.getCurrentPageNumber() }
        lastArticleRef?.let {
            val lastPositionArticlePosition = flowAdapter.getArticlePosition(it)
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                lastPositionArticlePosition,
                0
            )
            showArticleInPreview(0, it)
        }
    }

    // Stores the index of the last page block at or before the current list position
    private fun saveLibraryPosition(libraryItem: MyLibraryItem) {
        // A first-visible position outside 0 until itemCount, such as -1 in an empty list, yields
        // null and leaves the saved page unchanged. With items [Page 1, Article, Article, Page 2,
        // Article] and position 4, the search covers all five items and returns 2.
        val currentPage =
            (layoutManager.findFirstVisibleItemPosition().takeIf { it >= 0 && it < flowAdapter.itemCount }?.let {
                // take(it + 1) keeps the items up to and including the position itself. For
                // position 4, the search covers items 0 to 4.
                flowAdapter.data.asSequence().take(it + 1)
            }
                ?.map(BlockContentMapper)
                ?.lastOrNull { it is PageBlock } as PageBlock?)?.getPageIndex()
        currentPage?.let {
            libraryItem.setCurrentPageNumber(it)
        }
    }

    /**
     * The text reads "date · page text" when a layout is present, and only the date otherwise. The
     * text view is made visible in both cases.
     */
    private fun updateHeaderText() {
        dataProvider.libraryItem.let { item ->
            val dateStr = item.getIssueDateString(resources.getString(R.string.date_format_1), Locale.getDefault())
            item.layout?.let { layout ->
                val arCurrentPage = layout.getPages()[item.getCurrentPageNumber() - 1] as Page
                val pageText = String.format(
                    context.getString(R.string.title_page),
                    arCurrentPage.getPageNumber(),
                    item.getPagesCount()
                )
                currentPositionText.text =
                    String.format("%s · %s", dateStr, pageText)
            } ?: run {
                currentPositionText.text = dateStr
            }
            currentPositionText.visibility = View.VISIBLE
        }
    }

    /**
     * Looks the newspaper up by the issue's cid. A null result leaves the favourite toggle
     * inactive until a later lookup succeeds.
     */
    private fun getNewspaper(): Newspaper? {
        return ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(dataProvider.issueLayout.myLibraryItem.cid)
    }
}
