package com.evsanor.pressreader.android.base.adapter

import android.view.View

/**
 * [DelegateViewHolder] which holds a data set item and ensures that
 * it is always returned as the correct data set item type
 */
open class DelegateViewHolderTyped<T>(itemView: View) : DelegateViewHolder(itemView) {

    /**
     * The sentinel tells "not set" apart from a null item when T is nullable.
     */
    var _item: Any = Uninitialized
    val item: T get() {
        if (_item == Uninitialized) throw IllegalArgumentException("Item has not been set yet." +
                " That is an internal issue. Please report at https://code.example/adapterdelegates/AdapterDelegates")

        // The cast is unchecked, so an item of the wrong type fails where it is used, not here.
        return _item as T
    }

    private object Uninitialized

}
