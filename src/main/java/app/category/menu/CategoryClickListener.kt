package app.category.menu

import android.view.View
import model.Category

/**
 * A click on a menu row, handed to the adapter with the category the row shows.
 */
class CategoryClickListener(
    private val adapter: CategoryAdapter,
    private val category: Category
) : View.OnClickListener {
    override fun onClick(view: View) {
        CategoryAdapter.onItemClick(adapter, category, view)
    }
}
