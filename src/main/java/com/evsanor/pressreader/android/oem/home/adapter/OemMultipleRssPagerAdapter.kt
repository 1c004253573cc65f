/*
 * Pages fragments, one per root RSS collection, and titles each page with the last path segment of
 * its collection name.
 */
package com.evsanor.pressreader.android.oem.home.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evsanor.pressreader.android.oem.collection.fragment.OemMultipleRssCollectionFragment
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.Collections

class OemMultipleRssPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    var collections: Collections? = null
        set(value) {
            field = value
        }

    private val rootCollections: List<Collection>?
        get() = collections?.filter { it.name.filter { it == '/' }.length <= 1 }

    override fun getCount(): Int = rootCollections?.size ?: 0

    /**
     * The chosen root collection and the profile id reach the fragment through its argument
     * bundle.
     */
    override fun getItem(position: Int): Fragment = OemMultipleRssCollectionFragment.getInstance(
        bundleOf(
            "COLLECTION" to rootCollections?.get(position),
            "COLLECTION_PROFILE_ID" to collections?.profileId
        )
    )

    override fun getPageTitle(position: Int): CharSequence =
        rootCollections?.get(position)?.name?.substringAfterLast('/').orEmpty()
}
