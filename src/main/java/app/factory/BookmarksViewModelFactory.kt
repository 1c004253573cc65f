/*
 * Builds the bookmark view model for a ViewModelProvider from the auth manager, the analytics hub,
 * and the add, delete and load bookmark use cases it was constructed with.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmarks.AddBookmarkUseCase
import app.bookmarks.DeleteBookmarkUseCase
import app.bookmarks.LoadBookmarkUseCase
import app.timing.ArticleBookmarkViewModel
import auth.AuthManager
import ch.welvalia.internal.analytics.base.AnalyticsHub

class BookmarksViewModelFactory(
    private val auth: AuthManager,
    private val analytics: AnalyticsHub,
    private val addBookmarkUseCase: AddBookmarkUseCase,
    private val deleteBookmarkUseCase: DeleteBookmarkUseCase,
    private val existsBookmarkUseCase: LoadBookmarkUseCase
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and an ArticleBookmarkViewModel is always returned; the unchecked cast
     * is erased, so a request for another class fails with ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ArticleBookmarkViewModel(auth, analytics, addBookmarkUseCase, deleteBookmarkUseCase, existsBookmarkUseCase) as T
}
