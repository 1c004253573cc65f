/*
 * Shows the hits of a book search, each drawn by a full-width BookSearchEntityView. The result,
 * publication and listener are mutable fields set after construction. The row count and every bind
 * read the current bookSearchResult, and each row also gets its query and publication size so it
 * can present the hit in context. Taps go through the row's callback to the listener.
 */
package com.evsanor.pressreader.android.publications.books.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator
import com.evsanor.pressreader.android.publications.books.model.BookSearchEntity
import com.evsanor.pressreader.android.publications.books.model.BookSearchResult
import com.evsanor.pressreader.android.publications.books.view.BookSearchEntityView
import io.flowpub.androidsdk.publication.Publication

class BookSearchResultAdapter(private val bookReaderLocationCalculator: BookReaderLocationCalculator): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onBookSearchEntityClicked(bookSearchEntity: BookSearchEntity)
    }

    var bookSearchResult: BookSearchResult = BookSearchResult()

    var publication: Publication? = null

    var listener: Listener? = null

    override fun getItemCount(): Int = bookSearchResult.result.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView as BookSearchEntityView
        // Every element of result must be a BookSearchEntity or this cast throws, and publication
        // may still be null when binding.
        itemView.bind(bookSearchResult.result[position] as BookSearchEntity, publication, bookSearchResult.query, bookSearchResult.publicationSize, bookReaderLocationCalculator) {
            // Because of the safe call, a tap is dropped when no listener is set.
            listener?.onBookSearchEntityClicked(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        BookSearchEntityView(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

        }
    ) {

    }
}
