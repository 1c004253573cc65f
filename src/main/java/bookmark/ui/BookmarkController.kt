/*
 * Builds the bookmark view model for an activity and hands bookmark toggles to
 * BookmarkClickHandler, which checks login before acting. The view model is obtained through
 * ViewModelProvider scoped to the activity, so callers within one activity share a single
 * ArticleBookmarkViewModel, and that instance is passed back into the toggle methods. Every toggle
 * method here only delegates and adds no logic of its own.
 */
package bookmark.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.bookmarks.AddBookmarkUseCase
import app.bookmarks.DeleteBookmarkUseCase
import app.bookmarks.LoadBookmarkUseCase
import app.factory.BookmarksViewModelFactory
import app.listing.ListItem
import app.model.ArticleDetail
import app.timing.ArticleBookmarkViewModel
import auth.AuthManager
import ch.welvalia.internal.analytics.base.AnalyticsHub
import javax.inject.Inject

class BookmarkController @Inject constructor(
    private val auth: AuthManager,
    private val analytics: AnalyticsHub,
    private val addBookmarkUseCase: AddBookmarkUseCase,
    private val deleteBookmarkUseCase: DeleteBookmarkUseCase,
    private val existsBookmarkUseCase: LoadBookmarkUseCase,
    private val bookmarkIntent: BookmarkClickHandler
) {

    /**
     * The factory is used only when the activity holds no ArticleBookmarkViewModel yet; otherwise
     * the stored instance is returned and the use cases passed here go unused.
     */
    fun getViewModel(activity: FragmentActivity): ArticleBookmarkViewModel {
        return ViewModelProvider(
            activity,
            BookmarksViewModelFactory(auth, analytics, addBookmarkUseCase, deleteBookmarkUseCase, existsBookmarkUseCase)
        )[ArticleBookmarkViewModel::class.java]
    }

    /**
     * bookmarkState defaults to null and reaches the view model's switchTo unchanged.
     */
    fun toggleBookmark(
        activity: FragmentActivity,
        bookmarksViewModel: ArticleBookmarkViewModel,
        listItem: ListItem?,
        bookmarkState: ArticleBookmarkViewModel.BookmarkState? = null
    ) = bookmarkIntent.toggleBookmark(activity, bookmarksViewModel, listItem, bookmarkState)

    /**
     * The toolbar button of a web-view article: the same toggle, for the item shown.
     */
    fun switch(activity: FragmentActivity, bookmarksViewModel: ArticleBookmarkViewModel, item: ListItem) =
        toggleBookmark(activity, bookmarksViewModel, item)

    /**
     * A null articleDetail still reaches the login check, so a logged-out user sees the dialog
     * even with no article.
     */
    fun toggleBookmarkForArticle(
        activity: FragmentActivity,
        bookmarksViewModel: ArticleBookmarkViewModel,
        articleDetail: ArticleDetail?
    ) = bookmarkIntent.toggleBookmarkForArticle(activity, bookmarksViewModel, articleDetail)
}
