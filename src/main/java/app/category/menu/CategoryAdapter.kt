/*
 * Shows a list of categories as RecyclerView rows, each with a remote icon or, if no icon loads,
 * the category title. onBindViewHolder takes the category at the position, and bindCategory picks
 * a light or dark image URL and starts the load. A Glide listener shows the title instead when
 * loading fails. Each row gets a CategoryClickListener, and the companion onItemClick passes the
 * chosen category to the ParamKey given at construction. Nothing shows until setCategories is
 * called.
 */
package app.category.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.R
import ch.welvalia.databinding.ItemMenuCategoryBinding
import ch.welvalia.fetchImageWithContext
import ch.welvalia.internal.extensions.isDarkModeEnabled
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import model.Category

class CategoryAdapter(private val listener: ParamKey) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Null until setCategories is first called; getItemCount and onBindViewHolder treat null as an
     * empty list.
     */
    private var categories: List<Category>? = null

    fun setCategories(categories: List<Category>) {
        this.categories = categories
        // The whole list is replaced, so every visible row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        categories?.let {
            val category = it[position]
            bindCategory(holder, category)

            // A new click listener is set on every bind, so a recycled row reports the category it
            // now shows rather than an earlier one.
            holder.item.setOnClickListener(CategoryClickListener(this, category))
        }
    }

    private fun bindCategory(holder: ViewHolder, category: Category) {
        val resources = holder.item.context!!.resources
        val isDarkMode = resources.isDarkModeEnabled()
        // The image for the current theme is preferred, and the other theme's image is used only
        // when that URL is null, not when its load fails. E.g. in dark mode with darkModeImage
        // null and image set, the light image is loaded.
        val imageIdPrimary = if (isDarkMode) category.darkModeImage else category.image
        val imageIdSecondary = if (isDarkMode) category.image else category.darkModeImage
        val listener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                showTitle(holder, category.title)
                // Returning false leaves Glide's own failure handling in place after the title is
                // shown.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide set the drawable on the ImageView itself.
                return false
            }
        }
        if (imageIdPrimary != null) {
            loadIcon(holder, holder.item.context!!, imageIdPrimary, listener)
        } else if (imageIdSecondary != null) {
            loadIcon(holder, holder.item.context!!, imageIdSecondary, listener)
        } else {
            showTitle(holder, category.title)
        }
    }

    private fun loadIcon(
        holder: ViewHolder,
        context: Context,
        imageUrl: String,
        listener: RequestListener<Drawable>
    ) {
        // Both visibilities are reset on every load because a recycled row may still show the
        // title from an earlier bind.
        holder.title.visibility = View.GONE
        holder.titleImage.visibility = View.VISIBLE
        context.fetchImageWithContext(imageUrl, listener = listener).into(holder.titleImage)
    }

    private fun showTitle(viewHolder: ViewHolder, title: String?) {
        viewHolder.title.visibility = View.VISIBLE
        viewHolder.titleImage.visibility = View.GONE
        viewHolder.title.text = title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row layout is inflated through data binding and cast to ItemMenuCategoryBinding;
        // only its three views are kept in the holder.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.item_menu_category, parent, false
        ) as ItemMenuCategoryBinding
        return ViewHolder(binding.item, binding.title, binding.titleImage)
    }

    data class ViewHolder(
        val item: ConstraintLayout,
        val title: TextView,
        val titleImage: ImageView
    ) : RecyclerView.ViewHolder(item)

    companion object {
        /**
         * Hands the clicked category to the ParamKey passed to the adapter's constructor.
         */
        fun onItemClick(adapter: CategoryAdapter, category: Category, view: View) {
            dispatchItemClick(adapter, category, view)
        }

        private fun dispatchItemClick(adapter: CategoryAdapter, category: Category, view: View) {
            adapter.listener.onCategorySelected(category)
        }

    }
}
