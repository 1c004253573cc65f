package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.vm.PublicationsActionRequest
import com.evsanor.pressreader.android.publications.vm.PublicationsViewModel
import javax.inject.Inject

/**
 * The root of the publications screens: it shows the hub and rebuilds it when services or the
 * catalogue change.
 */
class PublicationsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.publications_root_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            showHub()
        }
        // With the catalogue ready, onViewReady asks at once for the reload of the hub just shown: that one is skipped,
        // or it would replace the hub while the hub hands a deep link's arguments to its view model.
        var skipReload = savedInstanceState == null &&
            ServiceLocator.getInstance().serviceManager.primaryService?.let { CatalogManager.get(it)?.isEmpty == false } == true
        viewModel.actionRequest.observe(viewLifecycleOwner) { request ->
            if (request is PublicationsActionRequest.ReloadRoot) {
                if (skipReload) skipReload = false else showHub()
            }
        }
        viewModel.onViewReady()
    }

    private fun showHub() {
        childFragmentManager.beginTransaction()
            .replace(R.id.publications_root_container, PublicationsHubFragment.newInstance(arguments))
            .commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = PublicationsFragment().apply { arguments = args }
    }
}
