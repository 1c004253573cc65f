/*
 * Shows the account's devices in a dialog. At view creation the view model gets a load action.
 * Each tapped row sends it a deactivate action. Both actions carry the fragment's arguments, or
 * the devices read from them. The fragment collects the view model's device list into the adapter,
 * and its view state into which of the status view and the list is shown.
 */
package com.evsanor.pressreader.android.devicemanagement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException
import com.evsanor.pressreader.android.databinding.FragmentDeviceManagementBinding
import com.evsanor.pressreader.android.devicemanagement.model.AccountDevice
import com.evsanor.pressreader.android.di.FragmentInjection
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The account's authorized devices (those handed in the arguments, else the account's); each other device can be deauthorized. */
class DeviceManagementFragment : BaseDialogFragment() {

    /**
     * Set in onAttach. viewModels reads it lazily, on the first touch of viewModel, and that first
     * touch happens in onCreateView.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: DeviceManagementViewModel by viewModels { viewModelProvider }

    /**
     * One adapter lasts for the fragment's life. A recreated view reattaches it and sets its
     * callback again.
     */
    private val adapter = DeviceManagementAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjection.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDeviceManagementBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Each tap sends the row's activation and client numbers with the arguments bundle, which
        // may carry the devices of a refused sign-in.
        adapter.deactivateCallback = { device ->
            viewModel.processViewAction(
                DeviceManagementContract.ViewAction.DeactivateDevice(device.activationNumber, device.clientNumber, arguments)
            )
        }
        // Both collectors run in the view's lifecycle scope, so they end when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deviceListFlow.collect { adapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any state other than Loaded shows the status view and hides the list, so exactly one
            // of the two is visible.
            viewModel.viewStateFlow.collect { state ->
                binding.dataStatusView.isVisible = state !is DeviceManagementContract.ViewState.Loaded
                binding.recyclerView.isVisible = state is DeviceManagementContract.ViewState.Loaded
            }
        }
        // The devices a refused sign-in listed (device limit); none given: the view model asks for the account's.
        viewModel.processViewAction(DeviceManagementContract.ViewAction.LoadDeviceList(
            arguments?.getParcelableArrayList<AccountDevice>(DeviceLimitException.DEVICES_KEY)))
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): DeviceManagementFragment = DeviceManagementFragment().apply { arguments = args }
    }
}
