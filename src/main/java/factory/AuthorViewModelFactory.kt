package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.Author
import app.timing.AuthorViewModel
import app.usecase.AuthorUseCase

/**
 * Builds the author page's [AuthorViewModel] for the author the page was opened with.
 */
class AuthorViewModelFactory(
    private val getAuthorUseCase: AuthorUseCase,
    private val author: Author
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AuthorViewModel(getAuthorUseCase, author) as T
}
