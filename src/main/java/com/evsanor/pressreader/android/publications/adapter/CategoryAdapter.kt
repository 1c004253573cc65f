/*
 * Shows a fixed list of categories as tiles, each with a name and an image built from thumbnailUrl
 * and the category id. The tile size and padding come from the constructor, and the default size
 * is scaled through GlobalConfiguration.getDimensionSize. Each click passes the category and the
 * adapter's filter to the listener. The list is read directly with no diffing, so a changed list
 * needs a fresh adapter or a notify call.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem

class CategoryAdapter(
        val data : List<HubItem.Category>,
        val thumbnailUrl: String?,
        val filter: NewspaperFilter? = null,
        val itemWidth: Int = GlobalConfiguration.getDimensionSize(250),
        val itemHeight: Int = GlobalConfiguration.getDimensionSize(90),
        val itemPadding: Int = 0
) : RecyclerView.Adapter<CategoryAdapter.CategoryButtonsViewHolder>() {

    /**
     * Read when a click happens, so it can be set after binding; clicks are dropped while it is
     * null.
     */
    var listener: Listener? = null

    override fun onBindViewHolder(holder: CategoryButtonsViewHolder, position: Int) {
        holder.bind(data[position].category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryButtonsViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.local_store_menu_list_item_category, parent, false).apply {
                    // The same padding is applied on all four sides.
                    this.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
                }
        return CategoryButtonsViewHolder(view!!, itemWidth, itemHeight)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class CategoryButtonsViewHolder(itemView: View, itemWidth: Int, itemHeight: Int)
        : RecyclerView.ViewHolder(itemView) {
        val image: ImageView
        val title: TextView
        private var category: Category? = null

        fun bind(cat: Category) {
            category = cat
            title.text = cat.displayName
            if (!TextUtils.isEmpty(cat.id)) {
                // The image path is thumbnailUrl followed by "cat-", the id and ".jpg", e.g. a
                // base "img/" with id "12" gives "img/cat-12.jpg".
                Glide.with(image)
                        .load("$thumbnailUrl" + "cat-" + cat.id + ".jpg")
                        .into(image)
            } else {
                // Clears any earlier load on a recycled holder so a previous category's image does
                // not stay in the tile.
                Glide.with(image).clear(image)
            }
            itemView.setOnClickListener {
                listener?.onCategoryClicked(cat, filter)
            }
        }

        init {
            image = itemView.findViewById<View>(R.id.image) as ImageView
            title = itemView.findViewById<View>(R.id.title) as TextView
            // Every tile gets the same fixed width and height, whatever the layout file sets.
            itemView.layoutParams = FrameLayout.LayoutParams(itemWidth, itemHeight)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    interface Listener {
        fun onCategoryClicked(category: Category, filter: NewspaperFilter?)
    }
}
