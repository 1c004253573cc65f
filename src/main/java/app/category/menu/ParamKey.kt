package app.category.menu

import model.Category

/**
 * Told when a section of the menu tab is tapped.
 */
interface ParamKey {
    fun onCategorySelected(category: Category)
}
