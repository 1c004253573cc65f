/*
 * Shows category buttons in a horizontal RecyclerView and passes each click on to listener. bind
 * builds a fresh CategoryAdapter from the items and image URL, then hooks the adapter's click
 * callback to this view's own listener.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.adapter.CategoryAdapter
import com.evsanor.pressreader.android.publications.model.HubItem

/**
 * The catalogue's category buttons, in one horizontal row.
 */
class CategoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface Listener {
        fun onCategoryClicked(category: Category, filter: NewspaperFilter?)
    }

    var listener: Listener? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Each call replaces the adapter. The forwarding object reads listener only when a click
     * happens, so listener can be set before or after bind.
     */
    fun bind(items: List<HubItem.Category>, imageUrl: String?) {
        adapter = CategoryAdapter(items, imageUrl).also {
            it.listener = object : CategoryAdapter.Listener {
                override fun onCategoryClicked(category: Category, filter: NewspaperFilter?) {
                    listener?.onCategoryClicked(category, filter)
                }
            }
        }
    }
}
