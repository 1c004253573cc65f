package app.ui.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.binding.SnackbarBookmarkBinding
import ch.welvalia.R
import ch.welvalia.internal.extensions.ContentTypeMapping
import ch.welvalia.internal.extensions.dpToPx
import com.google.android.material.snackbar.Snackbar
import model.ArticleType
import java.util.concurrent.TimeUnit

/**
 * Display a snackbar on article added to or removed from the bookmark list.
 */
abstract class BookmarkSnackbar {
    companion object {
        /**
         * 4 seconds = 4000 ms, passed to Snackbar as a custom duration.
         */
        private val durationMillis = TimeUnit.SECONDS.toMillis(4).toInt()

        /**
         * Show the snackbar on an айтем added to or removed from the bookmark list.
         *
         * The view must belong to a [CoordinatorLayout]; nothing is shown while it is not attached to a window.
         *
         * @param context the context
         * @param parentView the view the snackbar is attached to, must be a [ViewGroup]
         * @param show whether the article was added (true) or removed (false)
         * @param articleType the ContentType matching [ContentTypeMapping]
         * @param hasBottomPadding use the list bottom padding as bottom margin
         */
        fun show(
            context: Context,
            parentView: View,
            show: Boolean,
            articleType: ArticleType,
            hasBottomPadding: Boolean = false
        ) {
            // A detached view has no window to host the snackbar, so the call is dropped silently.
            if (!parentView.isAttachedToWindow) return

            // Empty text, because styleSnackbar replaces the default content with the custom
            // layout.
            val snackbar = Snackbar.make(parentView, "", durationMillis)

            // Not attached here; the parent is used only to build layout params, and a
            // non-ViewGroup view throws ClassCastException.
            val snackbarView = SnackbarBookmarkBinding.inflate(LayoutInflater.from(context), parentView as ViewGroup, false)


            // The content type label is the format argument of the added or removed message.
            val label = context.resources.getString(ContentTypeMapping.getContentTypeLabel(articleType))
            snackbarView.title.text = SpannableStringBuilder()
                .append(context.resources.getString(if (show) R.string.bookmark_added else R.string.bookmark_removed, label))
                .append(" ")
                .append(context.resources.getString(R.string.bookmark_section))
                .let { SpannedString(it) }

            // Dismiss
            snackbarView.closeIcon.setOnClickListener(DismissClickListener(snackbar))

            // Filled icon when the article was added
            if (show) {
                // Only an added article changes the icon; a removed one keeps the icon from the
                // layout.
                snackbarView.bookmarkIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_bookmark_filled)
                )
            }
            styleSnackbar(snackbarView, snackbar, context, hasBottomPadding)

            // Show
            snackbar.show()
        }

        private fun styleSnackbar(
            snackbarView: SnackbarBookmarkBinding,
            snackbar: Snackbar,
            context: Context,
            hasBottomPadding: Boolean
        ) {
            // Setup layout
            val layout = snackbar.view as Snackbar.SnackbarLayout
            // Drops the default text and action views so only the custom layout is shown.
            layout.removeAllViews()
            layout.addView(snackbarView.root)
            // Zero padding lets the custom layout fill the snackbar; spacing comes from the
            // margins below.
            layout.setPadding(0, 0, 0, 0)

            // Min horizontal margin
            val minPadding =
                (context.resources.dpToPx(16))

            // Layout
            (layout.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // This cast requires the snackbar's parent to be a CoordinatorLayout.
                height = context.resources.getDimensionPixelOffset(R.dimen.snack_bar_height)
                marginStart = minPadding
                marginEnd = minPadding
                // The list bottom padding keeps the snackbar above the list's bottom inset.
                bottomMargin = if (hasBottomPadding) {
                    context.resources.getDimensionPixelOffset(R.dimen.list_padding_bottom)
                } else {
                    minPadding
                }
                // Reassigning the params requests a new layout so the new size and margins take
                // effect.
                layout.layoutParams = this
            }
        }

        private class DismissClickListener(val snackbar: Snackbar) : View.OnClickListener {
            override fun onClick(v: View?) {
                snackbar.dismiss()
            }
        }
    }
}
