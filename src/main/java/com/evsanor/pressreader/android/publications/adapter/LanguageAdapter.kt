/*
 * Lists catalog languages, each with its formatted newspaper count. Tapping a row sends that
 * language, together with the filter given to the constructor, to an optional listener. The rows
 * are built straight from the fixed data list, with no diffing.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.R

import java.text.NumberFormat

class LanguageAdapter(
    val data: List<Language>,
    val filter: NewspaperFilter
) : RecyclerView.Adapter<LanguageAdapter.LanguageItemViewHolder>() {

    /**
     * While this is null, row clicks do nothing. It is read when a click happens, so setting it
     * after rows are bound still works.
     */
    var listener: Listener? = null

    override fun onBindViewHolder(holder: LanguageItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageItemViewHolder {
        return LanguageItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.local_store_language_item, parent, false)
        )
    }

    override fun getItemCount() = data.size

    /**
     * This is an inner class so that its click handler can reach the adapter's listener and
     * filter.
     */
    inner class LanguageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val count: TextView = itemView.findViewById(R.id.count)

        fun bind(theLanguage: Language) {
            title.text = theLanguage.name
            // The count is formatted with the default locale. For example, 1234 shows as "1,234"
            // in a US locale.
            count.text = NumberFormat.getInstance().format(theLanguage.newspaperCount)
            // Every row reports the same filter instance, and only the language changes from row
            // to row.
            itemView.setOnClickListener { listener?.onLanguageClicked(theLanguage, filter) }
        }
    }

    interface Listener {
        fun onLanguageClicked(language: Language, filter: NewspaperFilter)
    }
}
