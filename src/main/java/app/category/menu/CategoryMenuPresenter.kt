/*
 * Wires the menu RecyclerView to an adapter whose clicks come back here. Each click passes the
 * selected position to a BaseListAdapter and logs a bottom-menu click.
 */
package app.category.menu

import android.content.Context
import analytics.AnalyticsState
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MenuFragmentBinding
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import javax.inject.Inject
import model.Category

class CategoryMenuPresenter @Inject constructor(
    private val context: Context, private val analytics: AnalyticsHub
) : ParamKey {

    /**
     * Set by bindView; a click before bindView throws because this lateinit is still
     * uninitialized.
     */
    private lateinit var listener: BaseListAdapter
    private var categories: List<Category>? = null
    private val adapter: CategoryAdapter = CategoryAdapter(this)

    override fun onCategorySelected(category: Category) {
        // indexOf gives -1 for a category not in the list; a null list gives 0.
        listener.selectPosition(categories?.indexOf(category) ?: 0)
        analytics.dispatchEvent(
            AnalyticsEvent.ScreenEvent.BottomMenuClick(category.title),
            AnalyticsState.ClickState
        )
    }

    fun bindView(listener: BaseListAdapter, binding: MenuFragmentBinding) {
        this.listener = listener
        binding.menuItems.layoutManager = LinearLayoutManager(context)
        binding.menuItems.adapter = adapter
    }

    fun setCategories(categories: List<Category>) {
        this.categories = categories
        adapter.setCategories(categories)
    }
}
