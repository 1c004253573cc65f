/*
 * Exposes a few settings flags and one debug setter to the settings UI by forwarding each call to
 * the injected SettingsRepository, with no state of its own.
 */
package com.evsanor.pressreader.android.settings.ui.fragment

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.settings.repository.SettingsRepository
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    fun isDebugEnabled() : Boolean{
        return settingsRepository.isDebugEnabled()
    }

    fun isHotSpotEnabled() : Boolean{
        return settingsRepository.isHotspotEnabled
    }

    fun setLocalDebugEnable(enable : Boolean){
        settingsRepository.setLocalDebug(enable)
    }

    /**
     * Returns true if either smart edition or SDK mode is on. This is unlike isInfoEnabled, which
     * reads a separate repository flag.
     */
    fun isInfoDisplayed() : Boolean {
        return settingsRepository.isSmartEdition || settingsRepository.isSdkMode
    }

    fun isInfoEnabled() : Boolean{
        return settingsRepository.isInfoEnabled
    }
}
