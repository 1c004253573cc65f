/*
 * Thin wrapper over SettingsRepository: each command forwards to it, and the local debug toggle
 * confirms the new state with a short toast.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all.helper

import android.content.Context
import android.widget.Toast
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.settings.repository.SettingsRepository

/**
 * The settings screen's debug commands: switching local debug on or off, and rating debug.
 */
class DebugCommandHelper(
    private val context: Context,
    private val navigationController: NavigationController,
    private val settingsRepository: SettingsRepository
) {
    fun toggleLocalDebug() {
        settingsRepository.toggleLocalDebug()
        // localDebug is read after the toggle, so the toast names the state now in force.
        Toast.makeText(context, if (settingsRepository.localDebug) "Debug on" else "Debug off", Toast.LENGTH_SHORT).show()
    }

    fun debugRate() = settingsRepository.debugRate()
}
