/*
 * Shows one collection's articles as a vertical list. onCreateView reads the collection, its
 * profile id and a CID from the arguments and initialises the view model with them. It then builds
 * a FlowAdapter fed by a CollectionDataProvider for the primary service. The title is the
 * collection's name.
 */
package com.evsanor.pressreader.android.oem.collection.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.collection.vm.CollectionViewViewModel
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.home.fragment.OemFlowListener
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.getOemHubFlowBlockViewHolderFactory
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import javax.inject.Inject

/** One collection ("COLLECTION" of the arguments, of the profile "COLLECTION_PROFILE_ID"): its articles. */
class OemCollectionFragment : BaseFragment() {

    /**
     * Injected in onAttach, before onCreateView first reads the lazy view model.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: CollectionViewViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without a "COLLECTION" argument the view model is not initialised, but the list is still
        // built with a null collection.
        val collection = args.getParcelable<Collection>("COLLECTION")
        val profileId = args.getString("COLLECTION_PROFILE_ID")
        collection?.let { viewModel.init(it, profileId, args.getString("CID")) }
        val feed = CollectionDataProvider(ServiceLocator.getInstance().serviceManager.primaryService, profileId, collection)
        return (inflater.inflate(R.layout.oem_collection_list, container, false) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The holder factory depends on whether the device is a tablet. The listener and the
            // adapter share the same feed instance.
            adapter = FlowAdapter(feed, getOemHubFlowBlockViewHolderFactory(GlobalConfiguration.isTablet()), OemFlowListener(this@OemCollectionFragment, feed), null,
                ArticlePreviewLayoutManager(context), FlowMode.TopNews, true, null)
        }
    }

    /**
     * Empty when the arguments carry no collection.
     */
    override fun getTitle(): String = args.getParcelable<Collection>("COLLECTION")?.name ?: ""

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemCollectionFragment = OemCollectionFragment().apply { arguments = args }
    }
}
