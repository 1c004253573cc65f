/*
 * Defines the actions a device-management screen sends to its view model and the states it renders
 * back. LoadDeviceList with a null list asks for a fresh fetch, and Error defaults to allowing a
 * retry.
 */
package com.evsanor.pressreader.android.devicemanagement

import android.os.Bundle
import com.evsanor.pressreader.android.devicemanagement.model.AccountDevice

interface DeviceManagementContract {

    sealed interface ViewAction {
        class DeactivateDevice(
            val activationNumber: String,
            val clientNumber: String,
            val default: Bundle? = null
        ) : ViewAction
        class LoadDeviceList(
            val deviceList: List<AccountDevice>?
        ) : ViewAction
    }

    sealed interface ViewState {
        object Loading : ViewState
        object Loaded : ViewState
        data class Error(val canTryAgain: Boolean = true) : ViewState
    }
}
