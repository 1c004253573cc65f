/*
 * Shows a book's detail facts as a list, one BookDetailsCell per entry in items, with each cell
 * handed its BookDetailsItem to draw. The list is fixed at construction and there is a single view
 * type, so any cell can bind any kind of item.
 */
package com.evsanor.pressreader.android.publications.books.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.publications.books.view.BookDetailsCell
import java.util.Date

class BookDetailsAdapter(
    val items: List<BookDetailsItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A closed set of the detail kinds a cell can receive, each carrying only the single value it
     * displays.
     */
    sealed class BookDetailsItem {
        data class Pages(val pages: Int) : BookDetailsItem()
        data class Language(val langCode: String) : BookDetailsItem()
        data class Publisher(val name: String) : BookDetailsItem()
        data class Seller(val name: String) : BookDetailsItem()
        data class Released(val date: Date) : BookDetailsItem()
        data class Isbn(val code: String) : BookDetailsItem()
    }

    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as BookDetailsCell).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            BookDetailsCell(parent.context)
        ) { }
}
