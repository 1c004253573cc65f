/*
 * Maps a bookmarked flag to one of two bookmark drawables and can set that drawable directly on an
 * ImageView.
 */
package bookmark.ui

import android.widget.ImageView
import ch.welvalia.R

abstract class BookmarkIcons {

    companion object {
        fun iconFor(bookmarked: Boolean): Int =
            if (bookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark

        fun applyIcon(bookmarked: Boolean, imageView: ImageView) {
            imageView.setImageResource(iconFor(bookmarked))
        }
    }
}
