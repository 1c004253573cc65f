package app.category.menu

/**
 * The screen that shows the section at a position of the category list.
 */
interface BaseListAdapter {
    fun selectPosition(position: Int)
}
