/*
 * Lists a title's collections grouped by their root and opens a tapped one in the dialog router.
 * onCreateView initialises the view model with the CID and profile id from the arguments. Each
 * Loaded result of its collections LiveData replaces the list's adapter; any other resource state
 * leaves the list as it is.
 */
package com.evsanor.pressreader.android.oem.collections.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.collections.vm.CollectionsViewModel
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.view.expandablerecyclerview.models.ExpandableGroup
import javax.inject.Inject

/** The collections of a title ("CID" of the arguments) in groups; a tap on a collection opens it. */
class CollectionsFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: CollectionsViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing CID is passed on as an empty string and is also used when a collection is
        // opened.
        val cid = args.getString("CID") ?: ""
        viewModel.init(cid, null, args.getString("COLLECTION_PROFILE_ID"))
        val list = (inflater.inflate(R.layout.oem_collection_list, container, false) as RecyclerView).apply { layoutManager = LinearLayoutManager(context) }
        // Child and group taps act the same: both open the collection view with this title's CID
        // and the profile id the adapter holds.
        val open = object : CollectionsPopupAdapter.Listener {
            override fun onChildClick(collection: Collection, profileId: String) = onGroupClick(collection, profileId)

            override fun onGroupClick(collection: Collection, profileId: String) =
                ServiceLocator.getInstance().navigationController.openCollectionView(dialogRouter, cid, collection, profileId)
        }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.collectionsLiveData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded)?.data?.let { collections ->
                // A group for each root collection ("Sport"): the collection itself and its sub-collections ("/Sport/Football").
                val groups = collections.filter { !it.name.startsWith('/') }.map { root ->
                    ExpandableGroup(root.name, listOf(root) + collections.filter { it.name.startsWith("/${root.name}/") })
                }
                // Given "Sport", "/Sport/Football" and "/News/Local", this yields one group,
                // "Sport", holding "Sport" and "/Sport/Football". "/News/Local" has no root named
                // "News", so it appears in no group.
                list.adapter = CollectionsPopupAdapter(groups).apply {
                    // The loaded list's profile id applies to every tap in the new adapter.
                    profileId = collections.profileId
                    listener = open
                }
            }
        }
        // The list starts empty until the first Loaded result arrives.
        return list
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): CollectionsFragment = CollectionsFragment().apply { arguments = args }
    }
}
