package com.evsanor.pressreader.android.view

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter whose cleanable view holders drop what they hold when recycled.
 */
abstract class RecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        (holder as? ViewHolderCleanable)?.clean()
    }
}
