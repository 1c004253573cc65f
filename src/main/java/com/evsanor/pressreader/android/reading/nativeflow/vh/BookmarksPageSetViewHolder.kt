/*
 * Fills a bookmarked page-set card in the reading flow with the newspaper's title, masthead and
 * page thumbnails. The public bind first resolves the title, masthead URL and reading direction.
 * It reads them from the local newspaper provider when that newspaper has a masthead, and
 * otherwise chains a page-set request into an issue-info request. Either way it ends in the
 * private bind, which renders the pages, the count, the background, the date and the click
 * handlers. The service field and the subscription carry state from bind to the click handlers and
 * to clean.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.net.IssueService
import com.evsanor.pressreader.android.core.net.PageSetService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PageSetBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPage
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPageSet
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView
import com.evsanor.pressreader.android.util.isDarkMode

import app.odyssey.PdfDocumentController

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers

class BookmarksPageSetViewHolder private constructor(itemView: View) : FlowItemViewHolder<PageSetBlock>(itemView) {

    private val status: TextView = itemView.findViewById(R.id.status)
    private val pagesAmount: TextView = itemView.findViewById(R.id.tv_pages_amount)
    private val date: TextView = itemView.findViewById(R.id.tv_date)
    private val pages: PageSetView = itemView.findViewById(R.id.pages_frame)
    private val contextMenu: View = itemView.findViewById(R.id.image_contextMenu)
    /**
     * Set by bind and read later by the context-menu click to build a PageSet, so it is null until
     * the first bind.
     */
    private var service: Service? = null

    /**
     * Holds the in-flight network chain started when the newspaper is not known locally; clean
     * clears it so a late response cannot rebind a recycled holder.
     */
    private val subscription: CompositeDisposable = CompositeDisposable()

    override fun bind(
        service: Service,
        model: PageSetBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Stored before either branch so the context-menu click has the service even when the
        // views are bound later from the async callback.
        this.service = service

        // Use the locally known newspaper if it has a masthead, otherwise fetch the issue info
        val pageSet = model.pageSet
        val newspaperProvider = ServiceLocator.getInstance().newspaperProvider
        val newspaper = newspaperProvider.getNewspaper(pageSet.cid)
        val mastheadUrl: String?
        val title: String?
        val isRightToLeft: Boolean

        // A newspaper known locally but lacking a masthead still takes the network path, so the
        // card is not drawn without a masthead.
        if (newspaper != null && newspaper.mastHead != null) {
            // The masthead height in pixels comes from a dimension resource and is passed into the
            // URL so the image is requested at the card's size.
            val height: Int = status.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)
            val context: Context = status.context
            mastheadUrl  = Newspaper.buildMastheadUrl(newspaper, height, isDarkMode(context))
            isRightToLeft = newspaper.isRightToLeft
            title = newspaper.title
            bind(pageSet, title, mastheadUrl, isRightToLeft, listener, articlePreviewLayoutManager)
        } else {
            // The page-set JSON supplies the "issue" id, which feeds the issue-info request;
            // results are observed on the main thread because the callback touches views.
            subscription.add(
                PageSetService
                    .getPageSet(service, pageSet.pageSetId)
                    .flatMap {jsonElement ->
                        IssueService.getIssueInfo(service, jsonElement.asJsonObject.get("issue").asString)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { json ->
                            val newspaperInfo = json.asJsonObject["Newspaper"].asJsonObject
                            // Direction and title come from the issue info's "Newspaper" object
                            // rather than from the local provider.
                            val isRightToLeft1 = newspaperInfo["IsRightToLeft"].asBoolean
                            val title1 = newspaperInfo["Name"].asString
                            val height = status.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)
                            // Dark mode selects the white masthead variant and light mode the
                            // color one, matching what isDarkMode passes to buildMastheadUrl on
                            // the local path.
                            val mastheadUrl1 = if (isDarkMode(status.context)) {
                                Newspaper.buildWhiteMastheadUrl(newspaperInfo, height)
                            } else {
                                Newspaper.buildColorMastheadUrl(newspaperInfo, height)
                            }
                            bind(pageSet, title1, mastheadUrl1, isRightToLeft1, listener, articlePreviewLayoutManager)
                        },
                        { error ->
                            Timber.e(error)
                            // On any error in the chain the pages are still rendered, with no
                            // title or masthead and left-to-right layout.
                            bind(pageSet, null, null, false, listener, articlePreviewLayoutManager)
                        }
                    )
            )
        }

    }

    /**
     * Both resolution paths end here: synchronously in the local case, or later on the main thread
     * in the network case.
     */
    private fun bind(
        pageSet: BookmarkedPageSet,
        title: String?,
        mastheadUrl: String?,
        isRightToLeft: Boolean,
        listener: FlowListener,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager
    ) {
        pages.isOuterPaddingNeeded = false
        pages.build(
            pageSet.pages, pageSet.maxPageHeight, isRightToLeft, false, listener,
            articlePreviewLayoutManager
        )
        ArticleViewHelper.bindSourceImage(title, mastheadUrl, status)

        // Picks the singular string only for exactly one page; zero or two or more use the plural,
        // e.g. 3 pages gives the plural format filled with 3.
        val pagesAmountFormat: Int = if (pageSet.pages.size == 1) {
            R.string.article_flow_bookmarks_page_set_page_amount
        } else {
            R.string.article_flow_bookmarks_page_set_pages_amount
        }
        pagesAmount.text = String.format(pagesAmount.context.getString(pagesAmountFormat), pageSet.pages.size)

        // Padding and background are set in both branches because the holder is reused. A
        // multi-page set gets a stacked background showing through 2 units of right and bottom
        // padding; a single page resets to no padding and transparent.
        val drawable: Int = if (pageSet.pages.size > 1) {
            pages.setPadding(0, 0, GlobalConfiguration.getDimensionSize(2), GlobalConfiguration.getDimensionSize(2))
            R.drawable.bookmarks_multiple_page_set_background
        } else {
            pages.setPadding(0, 0, 0, 0)
            android.R.color.transparent
        }
        pages.setBackgroundResource(drawable)

        // Requires a non-empty page list whose first element is a BookmarkedPage; otherwise this
        // line throws.
        date.text = (pageSet.pages[0] as BookmarkedPage).displayDate
        // A tap opens the newspaper at the first page's number; if parsing issueDate with
        // sRequestFormat or any other step fails, the error is logged and the tap does nothing.
        itemView.setOnClickListener {
            try {
                val page = pageSet.pages[0] as BookmarkedPage
                val newspaper = NewspaperInfo()
                newspaper.cid = page.cid
                newspaper.date = BookmarkedPage.sRequestFormat.parse(page.issueDate)
                newspaper.pageNumber = page.pageNumber
                listener.openNewspaper(newspaper, true)
            }
            catch (e : Exception) {
                Timber.e(e)
            }
        }

        contextMenu.setOnClickListener {
            // Wraps the page set together with the service stored in bind.
            listener.showContextMenu(PageSet(pageSet, service), contextMenu)
        }
    }

    override fun clean() {
        pages.clean()
        // clear disposes pending requests but, unlike dispose, leaves the container usable for the
        // next bind.
        subscription.clear()
    }

    companion object {

        fun create(parent: ViewGroup?): BookmarksPageSetViewHolder {
            // Inflated without attaching to parent so the RecyclerView can attach it itself.
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.article_flow_bookmarks_page_set_item_view, parent, false)
            return BookmarksPageSetViewHolder(view)
        }
    }
}
