package com.evsanor.pressreader.android.base.adapter

import android.view.ViewGroup

/**
 * One kind of row of a delegating adapter: it tells whether the item at a position is its kind,
 * creates the holder and binds it. [AdapterDelegatesManager] picks the delegate per row.
 */
interface AdapterDelegate<T> {
    fun isForViewType(items: T, position: Int): Boolean
    fun onBindViewHolder(items: T, position: Int, holder: DelegateViewHolder)
    fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder
}
