/*
 * Shows book categories as rows with a name and a count. A tap on a row is reported to the
 * optional Listener together with the NewspaperFilter the adapter was built with. Rows are
 * inflated in onCreateViewHolder and filled in by bind.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookCategory
import com.evsanor.pressreader.android.publications.R

class BookCategoryAdapter(val data: List<BookCategory>, val filter: NewspaperFilter) :
    RecyclerView.Adapter<BookCategoryAdapter.CategoryItemViewHolder>() {

    /**
     * Read at click time, so it can be set after rows are bound, and taps are ignored while it is
     * null.
     */
    var listener: Listener? = null

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.local_store_book_category_item, parent, false)
        return CategoryItemViewHolder(view)
    }

    override fun getItemCount() = data.size

    inner class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val count: TextView = itemView.findViewById(R.id.count)

        fun bind(bookCategory: BookCategory) {
            // Reset on every bind, so a recycled row reports the category it currently shows
            // rather than an earlier one.
            itemView.setOnClickListener { listener?.onCategoryClicked(bookCategory, filter) }
            title.text = bookCategory.name
            // A null count shows empty text, and any other value is shown as its string form, e.g.
            // 12 becomes "12".
            count.text = "${bookCategory.count ?: ""}"
        }
    }

    interface Listener {
        fun onCategoryClicked(category: BookCategory, filter: NewspaperFilter)
    }
}
