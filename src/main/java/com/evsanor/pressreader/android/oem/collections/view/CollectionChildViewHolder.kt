/*
 * Shows one collection as a child row of an expandable list, and reports taps on the row to the
 * adapter's listener together with the profile id.
 */
package com.evsanor.pressreader.android.oem.collections.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.view.expandablerecyclerview.viewholders.ChildViewHolder

class CollectionChildViewHolder(itemView: View) : ChildViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.title)

    companion object {
        fun create(parent: ViewGroup?): CollectionChildViewHolder =
            CollectionChildViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.collections_item, parent, false)!!
            )
    }

    /**
     * Only the part after the last '/' is shown, so "/News/World" reads "World" and a name without
     * '/' appears whole. Each bind replaces the click listener, so a recycled row reports only the
     * collection it was last bound to.
     */
    fun bind(collection: Collection, profileId: String, listener: CollectionsPopupAdapter.Listener?) {
        title.text = collection.name.substringAfterLast('/')
        itemView.setOnClickListener { listener?.onChildClick(collection, profileId) }
    }
}
