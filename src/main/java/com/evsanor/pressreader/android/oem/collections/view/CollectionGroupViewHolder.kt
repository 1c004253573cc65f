/*
 * Renders the header row of a collection group: the title trimmed to its last path segment, and an
 * arrow icon that the expandable list switches between up and down as it expands or collapses the
 * group.
 */
package com.evsanor.pressreader.android.oem.collections.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.view.expandablerecyclerview.viewholders.GroupViewHolder

class CollectionGroupViewHolder(itemView: View) : GroupViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val icon: ImageView = itemView.findViewById(R.id.iv_icon)
    companion object {
        fun create(parent: ViewGroup?): CollectionGroupViewHolder {
            return CollectionGroupViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.group_collections_item, parent, false)!!
            )
        }
    }

    /**
     * The arrow is hidden when the group has no children, so such a header shows only its title
     * and gives no hint that it can expand.
     */
    fun bind(title: String, hasChildren: Boolean) {
        this.title.text = title.substringAfterLast('/')
        this.icon.visibility = if (hasChildren) View.VISIBLE else View.GONE
    }

    override fun expand() {
        icon.setImageResource(R.drawable.ic_arrow_up)
    }

    override fun collapse() {
        icon.setImageResource(R.drawable.ic_arrow_down)
    }

}
