/*
 * Lists a book's saved highlights, binding each BookSingleHighlight into a full-width
 * HighlightView. Every row also gets the same publication size, location calculator and click
 * callback. The adapter only passes these along, and a tap reaches onClick through the view's
 * bind.
 */
package com.evsanor.pressreader.android.publications.books.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator
import com.evsanor.pressreader.android.publications.books.view.HighlightView

class BookHighlightsAdapter(
    var items: List<BookSingleHighlight>,
    private val publicationSize: Int,
    private val bookReaderLocationCalculator: BookReaderLocationCalculator,
    private val onClick: (BookSingleHighlight) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place rows are made, and it always
        // builds a HighlightView.
        val highlightView = holder.itemView as HighlightView
        highlightView.bind(items[position], publicationSize, bookReaderLocationCalculator, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        HighlightView(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    ) {

    }
}
