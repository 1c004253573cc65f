package com.evsanor.pressreader.android.oem.collections.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.oem.collections.vm.CollectionsViewModel
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import javax.inject.Inject

/** The collections of a title ("CID" of the arguments); a tap opens one collection. */
class CollectionsFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: CollectionsViewModel by viewModels { viewModelProvider }

    private var items: List<Collection> = emptyList()
    private var profileId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cid = args.getString("CID") ?: ""
        viewModel.init(cid, null, args.getString("COLLECTION_PROFILE_ID"))
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val collection = items[position]
                (holder.itemView as TextView).text = collection.name
                holder.itemView.setOnClickListener {
                    ServiceLocator.getInstance().navigationController.openCollectionView(dialogRouter, cid, collection, profileId)
                }
            }

            override fun getItemCount() = items.size
        }
        viewModel.collectionsLiveData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded)?.data?.let {
                items = it.toList()
                profileId = it.profileId
                adapter.notifyDataSetChanged()
            }
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): CollectionsFragment = CollectionsFragment().apply { arguments = args }
    }
}
