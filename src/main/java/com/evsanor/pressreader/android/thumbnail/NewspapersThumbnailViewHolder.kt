/*
 * Wraps a NewspaperThumbnailView in a cleanable view holder and forwards click listeners to it.
 * clean() casts itemView, so wrapping any other view type throws ClassCastException.
 */
package com.evsanor.pressreader.android.thumbnail

import android.view.View
import com.evsanor.pressreader.android.view.ViewHolderCleanable

class NewspapersThumbnailViewHolder(itemView: View) : ViewHolderCleanable(itemView) {
    override fun clean() {
        (itemView as NewspaperThumbnailView).cleanup()
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        itemView.setOnClickListener(onClickListener)
    }
}
