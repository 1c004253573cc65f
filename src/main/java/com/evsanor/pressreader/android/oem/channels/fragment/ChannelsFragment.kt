/*
 * Channels screen shown as a dialog fragment with an empty FrameLayout as its view. Its view model
 * is injected by the OEM dependency component when the fragment attaches.
 */
package com.evsanor.pressreader.android.oem.channels.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.oem.channels.vm.ChannelsViewModel
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import javax.inject.Inject

/** The channels screen, opened as a dialog on tablets and pushed on phones. */
class ChannelsFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModel: ChannelsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before any view is created. If the component is
        // null, viewModel stays unset and reading it throws.
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    companion object {
        // The arguments are stored as fragment arguments, so they survive recreation.
        @JvmStatic
        fun newInstance(args: Bundle?): ChannelsFragment = ChannelsFragment().apply { arguments = args }
    }
}
