package com.evsanor.pressreader.android.base.adapter

import android.util.SparseArray
import android.view.ViewGroup

/**
 * This class is responsible for connecting the data set element with the correct [AdapterDelegate]
 * in order to fulfill the adapter contract
 */
class AdapterDelegatesManager<T> {
    private val delegates = SparseArray<AdapterDelegate<T>>()



    /**
     * Get the type to identify an [AdapterDelegate] based on a item of a data set.
     * Throws [IllegalStateException] if no delegate could be found which is handling this kind of data set item
     * @param item : data set item
     * @param position data set position
     * @return the viewType of the delegate which can handle this kind of item
     */
    fun getItemViewType( item: T ,  position: Int): Int {

        // Loop over all delegates and delegate asks him "Is this your item?"
        fun runDelegateCheck(candidate : SparseArray<AdapterDelegate<T>>) : Int {
            // Keys are iterated in ascending order, which matches registration order, so the first
            // delegate that accepts the item wins.
            val candidateSize = candidate.size()
            for (i in 0 until candidateSize) {
                val key = candidate.keyAt(i)
                val delegate = candidate.valueAt(i)

                if (delegate.isForViewType(item, position)) return key
            }
            // Also thrown when no delegate has been registered.
            throw IllegalStateException("No delegate assigned for this view type")
        }

        return  runDelegateCheck(delegates)
    }

    /**
     * Call this methods from your [androidx.recyclerview.widget.RecyclerView.Adapter.onBindViewHolder]
     * method
     * @param item : the data set item
     * @param position : the position of the ViewHolder
     * @param viewHolder : the ViewHolder
     */
    fun onBindViewHolder( item: T  ,  position: Int ,  viewHolder: DelegateViewHolder) {

        // itemViewType is the type this holder was created with, so binding goes to the same
        // delegate that created it.
        return getDelegateForType(viewHolder.itemViewType).onBindViewHolder(
                item,
                position,
                viewHolder)

    }


    /**
     * Call this method from your [androidx.recyclerview.widget.RecyclerView.Adapter.onCreateViewHolder]
     * method
     *
     * @param parent the ViewGroup parent which is needed to create the ViewHolder (inflate the layout)
     * @param viewType the viewType, which has been returned from [.getItemViewType]
     * @return the new created ViewHolder
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        return getDelegateForType(viewType).onCreateViewHolder(parent)
    }

    private fun getDelegateForType(viewType: Int): AdapterDelegate<T> {
        // An unknown viewType makes SparseArray return null, which fails against the non-null
        // return type.
        return delegates[viewType]
    }

    /**
     * Example: the third delegate added gets viewType 3. Adding one delegate twice gives it two
     * types, and only the lower one is ever matched.
     */
    fun addDelegate(delegate: AdapterDelegate<T>): AdapterDelegatesManager<T> {
        // view types start at 1 and follow the number of registered delegates
        var viewType = delegates.size()

        viewType++

        delegates.put(viewType, delegate)

        return this
    }
}
