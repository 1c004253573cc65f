package com.evsanor.pressreader.android.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * If using delegate in your adapter, your ViewHolder has not extend [androidx.recyclerview.widget.RecyclerView.ViewHolder]
 * but instead [DelegateViewHolder].
 *
 * Furthermore this class could "inject" the [.onViewRecycled] function
 * into your existing ViewHolder by extending this one
 */
abstract class DelegateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Empty by default, so subclasses override it only when they need to.
     */
    open fun onViewRecycled() {
    }
}
