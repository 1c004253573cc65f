/*
 * Adapts collection groups to an expandable list and builds header and child rows from their
 * holders. A group counts as having children when any of its items has a name starting with '/'.
 * Such groups expand and collapse on tap, while a tap on any other group goes to the listener with
 * that group's last item. The owner sets listener and profileId, which every bound row then
 * shares.
 */
package com.evsanor.pressreader.android.oem.collections.view

import android.os.Parcelable
import android.view.ViewGroup
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.view.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.evsanor.pressreader.android.view.expandablerecyclerview.models.ExpandableGroup

class CollectionsPopupAdapter(
    groups: List<ExpandableGroup<out Parcelable>>
) : ExpandableRecyclerViewAdapter<CollectionGroupViewHolder, CollectionChildViewHolder>(groups) {
    var listener: Listener? = null
    var profileId: String? = null
    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): CollectionGroupViewHolder =
        CollectionGroupViewHolder.create(parent)
    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): CollectionChildViewHolder =
        CollectionChildViewHolder.create(parent)

    override fun onBindGroupViewHolder(holder: CollectionGroupViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?) {
        holder?.bind(
            title = group?.title ?: "",
            hasChildren = group?.items?.any { collection ->
                val isChild = (collection as Collection).name.startsWith('/')
                isChild
            } ?: false
        )
    }

    override fun onBindChildViewHolder(holder: CollectionChildViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        // profileId and listener must both be set before any child row is bound, because both are
        // forced non-null here.
        holder?.bind(group?.items?.get(childIndex) as Collection, profileId!!, listener!!)
    }

    /**
     * Example: a group holding "Sports" and "/Sports/Football" toggles its expansion, while a
     * group holding only "Sports" passes that item to listener.onGroupClick and returns false.
     */
    override fun onGroupClick(flatPos: Int): Boolean {
        return if (((expandableList.groups[expandableList.getUnflattenedPosition(flatPos).groupPos]) as ExpandableGroup<*>).items.any {
                val isChild = (it as Collection).name.startsWith('/')
            isChild
            }){
                    super.onGroupClick(flatPos)
                } else {
                    listener?.onGroupClick(((expandableList.groups[expandableList.getUnflattenedPosition(flatPos).groupPos]) as ExpandableGroup<*>).items.last() as Collection, profileId!!)
            false
        }
    }

    interface Listener {
        fun onChildClick(collection: Collection, profileId: String)
        fun onGroupClick(collection: Collection, profileId: String)
    }
}
