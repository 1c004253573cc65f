package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import javax.inject.Inject

/**
 * The store's filter buttons (types, free titles, countries), each with the number of titles it
 * holds, in one horizontal row.
 */
class FilterButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface Listener {
        fun onItemClick(item: LocalStoreFilterAdapter.Item, itemView: View)
    }

    @Inject
    lateinit var booksRepository: BooksRepository

    var listener: Listener? = null

    init {
        PublicationsControllerComponent.component.inject(this)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(items: List<HubItem.Filter>) {
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_button, parent, false).apply {
                    layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = items[position].item
                holder.itemView.findViewById<TextView>(R.id.title).text = item.title
                holder.itemView.findViewById<TextView>(R.id.counter).text = if (item.count > 0) item.count.toString() else ""
                holder.itemView.setOnClickListener { listener?.onItemClick(item, it) }
            }
        }
    }
}
