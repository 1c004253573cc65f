package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listing.ListItem
import app.timing.CategoryHeaderItem
import model.Category

/**
 * Builds the web page view model of DetailWebViewActivity for its item.
 */
class ArticleViewModelFactory(
    private val category: Category?,
    private val item: ListItem
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CategoryHeaderItem(category, item) as T
}
