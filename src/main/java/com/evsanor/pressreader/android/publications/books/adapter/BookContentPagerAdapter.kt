/*
 * Feeds a pager of pages built from a list of sealed BookContentItem values, each of which is a
 * table of contents, bookmarks or highlights. Each item's viewType decides which view
 * onCreateViewHolder builds. onBindViewHolder then casts the holder's view back to that type and
 * binds the item's data, sending clicks and deletions to one Listener. getPageTitle maps the same
 * position to a title string resource. The companion viewType constants must stay distinct and
 * match the branches in onCreateViewHolder, or the casts in onBindViewHolder fail.
 */
package com.evsanor.pressreader.android.publications.books.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.model.BookBookmarks
import com.evsanor.pressreader.android.core.model.BookHighlights
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator
import com.evsanor.pressreader.android.publications.books.R
import com.evsanor.pressreader.android.publications.books.model.BookLink
import com.evsanor.pressreader.android.publications.books.view.BookBookmarksView
import com.evsanor.pressreader.android.publications.books.view.BookHighlightsView
import com.evsanor.pressreader.android.publications.books.view.BookTableOfContentView
import io.flowpub.androidsdk.publication.Locator

class BookContentPagerAdapter(
    private val items: List<BookContentItem>,
    private val listener: Listener,
    private val bookReaderLocationCalculator: BookReaderLocationCalculator,
    private val publicationSize: Int

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size
    /**
     * This returns the item's companion constant, 1, 2 or 3, so RecyclerView never reuses a holder
     * built for one page kind on another kind.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    @StringRes
    fun getPageTitle(position: Int): Int {
        // The when is exhaustive over the sealed class, so a new subclass without a title branch
        // fails to compile.
        return when (items[position]) {
            is BookContentItem.TableOfContent -> R.string.book_reader_table_of_content
            is BookContentItem.Bookmarks -> R.string.book_reader_bookmarks
            is BookContentItem.Highlights -> R.string.book_reader_highlights
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The Bookmarks branch binds the item's own publicationSize, while the table of contents
        // and highlights branches use the adapter's publicationSize.
        when (val item = items[position]) {
            is BookContentItem.TableOfContent -> {
                (holder.itemView as BookTableOfContentView).bind(
                    item.items,
                    item.positions,
                    item.currentLocation,
                    bookReaderLocationCalculator,
                    publicationSize
                ) {
                    listener.onBookLinkClicked(it)
                }
            }

            is BookContentItem.Bookmarks -> {
                (holder.itemView as BookBookmarksView).bind(
                    item.bookBookmarks, item.publicationSize, bookReaderLocationCalculator,
                    onClick = {
                        listener.onBookmarkClicked(it)
                    },
                    onDelete = {
                        listener.onBookmarkDeleted(it)
                    }
                )
            }

            is BookContentItem.Highlights -> {
                (holder.itemView as BookHighlightsView).bind(
                    item.bookHighlights,
                    publicationSize,
                    bookReaderLocationCalculator,
                    onClick = {
                        listener.onHighlightClicked(it)
                    },
                    onDelete = {
                        listener.onHighlightDeleted(it)
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For example, a Bookmarks item reports viewType 2, which builds a BookBookmarksView, the
        // same type that onBindViewHolder later casts to.
        val view: ViewGroup = when (viewType) {
            BookContentItem.TableOfContent.viewType -> {
                createTableOfContentView(parent.context)
            }

            BookContentItem.Bookmarks.viewType -> {
                createBookBookmarksView(parent.context)
            }

            BookContentItem.Highlights.viewType -> {
                createBookHighlightsView(parent.context)
            }

            else -> {
                // This is reached only if getItemViewType returns a value other than the three
                // companion constants.
                throw Exception("Unsupported view type = $viewType")
            }
        }
        view.apply {
            // MATCH_PARENT in both dimensions makes each page fill the whole pager area.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }


        return object : RecyclerView.ViewHolder(view) {}
    }

    private fun createTableOfContentView(context: Context) = BookTableOfContentView(context)
    private fun createBookBookmarksView(context: Context) = BookBookmarksView(context)
    private fun createBookHighlightsView(context: Context) = BookHighlightsView(context)

    /**
     * Each subclass carries the data for one page. It exposes its constant both on the companion,
     * for the when in onCreateViewHolder, and as an instance property, for getItemViewType.
     */
    sealed class BookContentItem {
        abstract val viewType: Int

        class TableOfContent(
            val items: List<BookLink>,
            val positions: List<Locator>,
            val currentLocation: Locator?
        ) : BookContentItem() {
            companion object {
                const val viewType = 1
            }

            /**
             * TableOfContent.viewType resolves to the companion constant, not to this property, so
             * there is no self-reference here.
             */
            override val viewType = TableOfContent.viewType
        }

        class Bookmarks(
            val bookBookmarks: BookBookmarks,
            val publicationSize: Int
        ) : BookContentItem() {
            companion object {
                const val viewType = 2
            }

            override val viewType = Bookmarks.viewType
        }

        class Highlights(
            val bookHighlights: BookHighlights
        ) : BookContentItem() {
            companion object {
                const val viewType = 3
            }

            override val viewType = Highlights.viewType
        }
    }

    /**
     * Receives every user action from the three pages. The adapter only forwards the clicked link,
     * bookmark or highlight and handles none of them itself.
     */
    interface Listener {
        fun onBookLinkClicked(bookLink: BookLink)
        fun onBookmarkClicked(singleBookmark: BookSingleBookmark)
        fun onBookmarkDeleted(singleBookmark: BookSingleBookmark)
        fun onHighlightClicked(singleHighlight: BookSingleHighlight)
        fun onHighlightDeleted(singleHighlight: BookSingleHighlight)
    }
}
