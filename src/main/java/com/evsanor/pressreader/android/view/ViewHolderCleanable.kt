package com.evsanor.pressreader.android.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row holder that lets go of what it shows (images, subscriptions) when it is recycled.
 */
abstract class ViewHolderCleanable(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun clean()
}
