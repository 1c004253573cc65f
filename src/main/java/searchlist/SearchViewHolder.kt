/*
 * Holds the views of one search row so the binding extensions can reach them; being a data class,
 * equality and copies compare all these views and the bookmark state.
 */
package searchlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.timing.ArticleBookmarkViewModel
import ch.welvalia.ui.view.SponsorView

internal data class SearchViewHolder(
    val root: View,
    val title: TextView,
    val image: ImageView,
    val contentTypeIcon: ImageView,
    val date: TextView,
    val sponsor: SponsorView?,
    val partner: SponsorView?,
    val bookmarkState: ArticleBookmarkViewModel.BookmarkState = ArticleBookmarkViewModel.BookmarkState(),
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(root)
