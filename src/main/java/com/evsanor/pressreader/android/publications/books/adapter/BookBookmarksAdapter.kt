/*
 * Shows a list of single bookmarks in a RecyclerView, with one BookmarkView per row.
 * onCreateViewHolder builds each row view in code, and onBindViewHolder gives it the bookmark
 * together with the shared publication size, location calculator and click callback.
 */
package com.evsanor.pressreader.android.publications.books.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator
import com.evsanor.pressreader.android.publications.books.view.BookmarkView

class BookBookmarksAdapter(
    items: List<BookSingleBookmark>,
    private val publicationSize: Int,
    private val bookReaderLocationCalculator: BookReaderLocationCalculator,
    private val onClick: (BookSingleBookmark) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is public and mutable, but assigning it does not notify the adapter here, so a
     * caller that replaces it must call a notify method itself for the rows to refresh.
     */
    var items: List<BookSingleBookmark> = items

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast relies on every holder coming from onCreateViewHolder below, which always wraps a
     * BookmarkView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as BookmarkView).bind(items[position], publicationSize, bookReaderLocationCalculator, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(BookmarkView(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }) {}
    }

}
