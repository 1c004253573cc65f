package com.evsanor.pressreader.android.oem.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.home.view.PublicationsHomeView
import com.evsanor.pressreader.android.navigation.NavigationParams.NewsfeedParams
import com.evsanor.pressreader.android.oem.di.DependencyLocator

/** The OEM home: the row of the latest issues of the followed publications. */
class OemHomeFragment : BaseOemHomeFragment() {

    override fun inject() {
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.init(args.getBoolean(NewsfeedParams.EXTRA_REOPEN_WITHOUT_FEED))
        val homeView = PublicationsHomeView(requireContext(), null).apply {
            isEmptyViewEnabled = true
            setListener(object : PublicationsHomeView.Listener {
                override fun onCalendarPressed(view: View) {}

                override fun onChoosePublicationsPressed(view: View) {
                    viewModel.onEditPressed()
                }
            })
        }
        viewModel.publicationLiveData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded)?.data?.let { homeView.bind(it) }
        }
        return homeView
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemHomeFragment = OemHomeFragment().apply { arguments = args }
    }
}
