/*
 * Lists BookLink entries, each drawn by a full-width BookLinkView. Every row gets the same reader
 * positions, current location, location calculator, publication size and click callback, so the
 * view can relate its link to the reader's place. All of these are fixed when the adapter is
 * built.
 */
package com.evsanor.pressreader.android.publications.books.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator
import com.evsanor.pressreader.android.publications.books.model.BookLink
import com.evsanor.pressreader.android.publications.books.view.BookLinkView
import io.flowpub.androidsdk.publication.Locator

class BookLinksAdapter(
    private val items: List<BookLink>,
    private val positions: List<Locator>,
    private val currentLocation: Locator?,
    private val bookReaderLocationCalculator: BookReaderLocationCalculator,
    private val publicationSize: Int,
    private val onClick: (BookLink) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView as BookLinkView
        itemView.bind(
            items[position],
            currentLocation,
            positions,
            bookReaderLocationCalculator,
            publicationSize,
            onClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        BookLinkView(parent.context).apply {
            // MATCH_PARENT width makes each row span the list, while WRAP_CONTENT lets its height
            // follow its content.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    ) {}
}
