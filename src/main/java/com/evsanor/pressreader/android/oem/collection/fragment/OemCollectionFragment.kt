package com.evsanor.pressreader.android.oem.collection.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.oem.collection.vm.CollectionViewViewModel
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import javax.inject.Inject

/** One collection ("COLLECTION" of the arguments, of the title "CID"); shows its name. */
class OemCollectionFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: CollectionViewViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val collection = args.getParcelable<Collection>("COLLECTION")
        collection?.let { viewModel.init(it, args.getString("COLLECTION_PROFILE_ID"), args.getString("CID")) }
        return TextView(requireContext()).apply { text = collection?.name ?: "" }
    }

    override fun getTitle(): String = args.getParcelable<Collection>("COLLECTION")?.name ?: ""

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemCollectionFragment = OemCollectionFragment().apply { arguments = args }
    }
}
