package com.evsanor.pressreader.android.oem.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView
import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import javax.inject.Inject

/** The OEM library tab: the downloaded issues. */
class OemMyLibraryFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: OemDownloadedViewViewModel

    @Inject
    lateinit var advertisementViewBuilder: AdvertisementFramework

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DownloadedView(requireContext()).apply { bind(viewModel) }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemMyLibraryFragment = OemMyLibraryFragment().apply { arguments = args }
    }
}
