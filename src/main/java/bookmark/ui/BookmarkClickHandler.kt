package bookmark.ui

import androidx.fragment.app.FragmentActivity
import app.listing.ListItem
import app.model.ArticleDetail
import app.model.toContent
import app.timing.ArticleBookmarkViewModel
import auth.AuthManager
import ch.welvalia.ui.fragment.LoginRequiredDialogFragment
import javax.inject.Inject

class BookmarkClickHandler @Inject constructor(
    private val auth: AuthManager
) {

    private fun showLoginRequired(activity: FragmentActivity) {
        // The tag lets the fragment manager find this dialog again by name.
        LoginRequiredDialogFragment()
            .show(activity.supportFragmentManager, "login_required")
    }

    /**
     * Toggle bookmark for an already-built ListItem.
     * Shows login dialog if user is not logged in.
     */
    fun toggleBookmark(
        activity: FragmentActivity,
        bookmarksViewModel: ArticleBookmarkViewModel,
        listItem: ListItem?,
        bookmarkState: ArticleBookmarkViewModel.BookmarkState? = null
    ) {
        // The login check comes first, so a logged-out user sees the dialog even when listItem is
        // null.
        if (auth.isLoggedIn) {
            // A logged-in user with a null listItem gets nothing: no toggle and no dialog.
            listItem?.let { bookmarksViewModel.switchTo(it, bookmarkState) }
        } else {
            showLoginRequired(activity)
        }
    }

    /**
     * Toggle bookmark for an ArticleDetail. Maps it to ListItem internally.
     * Shows login dialog if user is not logged in.
     */
    fun toggleBookmarkForArticle(
        activity: FragmentActivity,
        bookmarksViewModel: ArticleBookmarkViewModel,
        articleDetail: ArticleDetail?
    ) {
        // A null articleDetail still reaches toggleBookmark, so the login check runs either way.
        val item = articleDetail?.toContent()
        toggleBookmark(activity, bookmarksViewModel, item, null)
    }
}
