/*
 * Shows a list of custom categories as text-only rows with the category name and its newspaper
 * count. Each click passes the category and the constructor's filter to the listener, which may be
 * null, in which case clicks do nothing.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem

class CustomCategoryAdapter(
        val data : List<HubItem.Category>,
        val filter : NewspaperFilter
) : RecyclerView.Adapter<CustomCategoryAdapter.CustomCategoryItemViewHolder>() {

    var listener: Listener? = null

    override fun onBindViewHolder(holder: CustomCategoryItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomCategoryItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.local_store_custom_category_item, parent, false)
        return CustomCategoryItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class CustomCategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView
        val count: TextView

        fun bind(category: HubItem.Category) {
            title.text = category.category.displayName
            // toString applies no locale grouping, so 1234 shows as "1234", unlike the grouped
            // count in CountryAdapter.
            count.text = category.category.newspaperCount.toString()
            itemView.setOnClickListener {
                // Sends the wrapped Category rather than the HubItem, with the filter fixed at
                // construction.
                listener?.onCustomCategoryClicked(category.category, filter)
            }
        }

        init {
            title = itemView.findViewById<View>(R.id.title) as TextView
            count = itemView.findViewById<View>(R.id.count) as TextView
        }
    }

    interface Listener {
        fun onCustomCategoryClicked(category: Category, filter: NewspaperFilter)
    }
}
