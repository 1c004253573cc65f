package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listing.ListItem
import app.timing.DetailViewModel
import app.usecase.ListUseCase
import model.Category

/**
 * Builds the detail screen's [DetailViewModel] for the launching item and its category.
 */
class DetailViewModelFactory(
    private val getListUseCase: ListUseCase,
    private val category: Category?,
    private val item: ListItem
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DetailViewModel(getListUseCase, category, item) as T
}
