/*
 * Hands DiffUtil's two questions to the items themselves: identity to isItemSame and contents to
 * isContentSame.
 */
package com.evsanor.pressreader.android.base.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diffs [DiffItem]s by what they say of themselves. */
class DefaultDiffUtilCallback<T : DiffItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isItemSame(newItem)

    /**
     * Silences the lint warning about equality checks, since comparison is left to isContentSame.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isContentSame(newItem)
}
