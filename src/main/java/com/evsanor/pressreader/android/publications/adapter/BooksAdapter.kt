/*
 * Shows a paged list of books in which each SingleBook item is drawn as a ThumbnailView cell and
 * each Loader item as a loading cell. getItemViewType maps every item through toViewType, and
 * onCreateViewHolder builds the cell that matches the type. onBindViewHolder styles the thumbnail
 * and binds a new view model whose clicks go to the listener. It then reports the bind position so
 * the listener sees how far the list has been shown. Every view model shares the one
 * CompositeDisposable passed in, and any HubItem subtype other than these two throws.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.extenstions.getLayoutInflater
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.extenstions.layoutInflater
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView

import io.reactivex.disposables.CompositeDisposable

/**
 * pageSize gives the thumbnail width (x) and height (y) to each view model; isLinearLayout only
 * decides the book cell's height.
 */
open class BooksAdapter(
        private val pageSize: Point,
        private val isLinearLayout: Boolean,
        private val listener: BooksListener,
        private val subscription: CompositeDisposable,
        private val openBookHelper: OpenBookHelper,
        private val booksRepository: BooksRepository?
) : ListAdapter<HubItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Both cell kinds are wrapped in the same PublicationAdapter.ItemViewHolder, so the holder
     * type does not tell a book from a loader; onBindViewHolder checks the item instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationAdapter.ItemViewHolder =
            when (viewType) {
                SINGLE_BOOK_VIEW_TYPE -> {
                    PublicationAdapter.ItemViewHolder(createSingleBookCell(parent.context))
                }
                LOADER_VIEW_TYPE -> {
                    PublicationAdapter.ItemViewHolder(createLoadingCell(parent))
                }
                else -> {
                    // Only reached if a view type arrives other than the two that toViewType
                    // returns.
                    throw IllegalStateException("Not supported view type = $viewType.")
                }
            }

    @Suppress("SameParameterValue")
    private fun createLoadingCell(parent: ViewGroup): View = parent.layoutInflater
            .inflate(R.layout.pr_loading_cell, parent, false).apply {
                // Replaces the inflated layout params, so the loader is as wide as its content and
                // fills the row's height.
                layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
            }

    /**
     * A new anonymous view model is made on each bind, holding this adapter's helper, repository
     * and disposable container.
     */
    private fun createPublicationVM(book: Book): PublicationNewspaperVM =
            object : PublicationNewspaperVM(book, subscription, "", pageSize.x, pageSize.y) {
                override val openBookHelper: OpenBookHelper = this@BooksAdapter.openBookHelper

                override val booksRepository: BooksRepository? = this@BooksAdapter.booksRepository

                // Ignores context, view and allowDirectOpen and only hands the book to the
                // listener.
                override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
                    listener.onBookClicked(book)
                }
            }

    private fun createSingleBookCell(context: Context): ThumbnailView {
        return ThumbnailView(context, null).apply {
            // With a linear layout the cell fills the height (MATCH_PARENT); otherwise it wraps
            // its content. The width always wraps.
            val lp = if (isLinearLayout) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lp)
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).toViewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader items need no binding, so onBindItem is called only for books.
        if (getItem(position).toViewType() == SINGLE_BOOK_VIEW_TYPE) {
            val item: HubItem.SingleBook = getItem(position) as HubItem.SingleBook
            (holder.itemView as ThumbnailView).apply {
                showTitle = true
                showDate = false
                showAuthor = true
                fakeThumbnailBackground = R.drawable.books_placeholder
                fakeThumbnailName = true
                fakeThumbnailAuthor = true
                thumbnailFitXy = true
                bind(createPublicationVM(item.book))
            }
            // Passes the current size, e.g. position 19 with itemCount 20 for the last of 20
            // items.
            listener.onBindItem(position, itemCount)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? ThumbnailView)?.clear()
    }

    private fun HubItem.toViewType(): Int = when (this) {
        is HubItem.SingleBook -> SINGLE_BOOK_VIEW_TYPE
        is HubItem.Loader -> LOADER_VIEW_TYPE
        else -> throw IllegalStateException("$this not supported as view type for this adapter.")
    }

    interface BooksListener {
        fun onBookClicked(book: Book)
        fun onBindItem(position: Int, itemCount: Int)
    }

    companion object {
        private const val SINGLE_BOOK_VIEW_TYPE = 0
        private const val LOADER_VIEW_TYPE = 1

        /**
         * Book pairs match by cid, and every other pairing counts as the same item.
         * areContentsTheSame then returns false when the classes differ, so a Loader replaced by a
         * SingleBook is treated as a changed item rather than a move.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HubItem>() {
            override fun areItemsTheSame(oldItem: HubItem, newItem: HubItem): Boolean {
                return if (oldItem is HubItem.SingleBook && newItem is HubItem.SingleBook) {
                    oldItem.book.cid == newItem.book.cid
                } else {
                    true
                }
            }
            override fun areContentsTheSame(oldItem: HubItem, newItem: HubItem): Boolean {
                if (oldItem::class.java != newItem::class.java) {
                    return false
                } else if (oldItem is HubItem.SingleBook && newItem is HubItem.SingleBook) {
                    // Uses Book equality, so any differing field causes a rebind.
                    if (oldItem.book != newItem.book) {
                        return false
                    }
                }
                return true
            }
        }
    }
}
