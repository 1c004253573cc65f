/*
 * Loads account devices and deactivates them on the IO dispatcher, keeping a local UI list and
 * publishing it and the screen state through channels. processViewAction is the single entry
 * point. Each action launches a coroutine that, on success, re-sends the full list followed by
 * Loaded, and on failure sends Error and logs the exception. The state starts as Loading. The list
 * channel is rendezvous and buffers nothing, while the state channel is conflated and keeps only
 * the latest state.
 */
package com.evsanor.pressreader.android.devicemanagement

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker
import com.evsanor.pressreader.android.devicemanagement.model.AccountDevice
import com.evsanor.pressreader.android.devicemanagement.model.UiAccountDevice
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.extensions.send
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DeviceManagementViewModel @Inject constructor(context: Context) : ViewModel() {

    private val deviceChecker = DeviceAuthorizationChecker(context)

    /**
     * Written from IO coroutines and always replaced whole rather than changed in place.
     */
    private var list: List<UiAccountDevice> = emptyList()

    private val _deviceListFlow = Channel<List<UiAccountDevice>>(Channel.RENDEZVOUS)
    val deviceListFlow = _deviceListFlow.receiveAsFlow()

    private val _viewStateFlow = Channel<DeviceManagementContract.ViewState>(Channel.CONFLATED)
    val viewStateFlow = _viewStateFlow.receiveAsFlow()

    init {
        setNewViewState(DeviceManagementContract.ViewState.Loading)
    }

    private fun deactivateDevice(activationNumber: String, clientNumber: String, default: Bundle? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The username comes from the optional bundle under USERNAME_KEY; a missing bundle
                // or key passes null.
                deviceChecker.deactivateDevice(activationNumber, clientNumber, default?.getString(USERNAME_KEY))
                processDeactivationResult(activationNumber)
            } catch (e: Throwable) {
                processError(e)
            }
        }
    }

    private fun loadDeviceList(deviceList: List<AccountDevice>?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A list supplied with the action is used as given; null falls back to the
                // checker's activations.
                val devices = deviceList ?: deviceChecker.activations
                list = devices.map {
                    mapDeviceToUi(it)
                }
                processListLoaded()
            } catch (e: Throwable) {
                processError(e)
            }
        }
    }

    /**
     * Converts lastActiveAt from seconds to the milliseconds Date expects, so 1,700,000,000
     * becomes 1,700,000,000,000. It marks the device as current when its activation number equals
     * the primary service's.
     */
    private fun mapDeviceToUi(device: AccountDevice) = UiAccountDevice(
        device.activationNumber,
        device.clientNumber,
        device.clientName,
        Date(device.lastActiveAt * 1000),
        ServiceLocator.getInstance().serviceManager.primaryService?.activationNumber == device.activationNumber
    )

    /**
     * Removes the deactivated device locally instead of refetching; an unmatched activation number
     * leaves the list as it was but still re-sends it.
     */
    private fun processDeactivationResult(activationNumber: String) {
        list = list.filter {
            it.activationNumber != activationNumber
        }
        processListLoaded()
    }

    private fun processError(it: Throwable) {
        // Always reports a retryable error, since canTryAgain keeps its default of true.
        setNewViewState(DeviceManagementContract.ViewState.Error())
        Timber.e(it)
    }

    private fun processListLoaded() {
        // Sends a copy, so collectors never hold the list object this model keeps.
        _deviceListFlow.send(viewModelScope, list.toList())
        setNewViewState(DeviceManagementContract.ViewState.Loaded)
    }

    private fun setNewViewState(state: DeviceManagementContract.ViewState) {
        _viewStateFlow.send(viewModelScope, state)
    }

    fun processViewAction(action: DeviceManagementContract.ViewAction) {
        Timber.i(action.toString())
        when (action) {
            is DeviceManagementContract.ViewAction.LoadDeviceList -> loadDeviceList(action.deviceList)
            is DeviceManagementContract.ViewAction.DeactivateDevice -> deactivateDevice(
                action.activationNumber,
                action.clientNumber,
                action.default
            )
        }
    }

    companion object {
        const val USERNAME_KEY = "username"
    }
}
