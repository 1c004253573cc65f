package com.evsanor.pressreader.android.settings.ui.fragment.all.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.evsanor.pressreader.android.settings.repository.SettingsRepository
import java.io.File

/**
 * The storage locations the settings screen offers for downloaded issues: the app's folders on
 * each storage volume, and the one in use.
 */
class SettingsStorageHelper(
    private val context: Context,
    private val settingsRepository: SettingsRepository
) {
    val storageLocations: List<File>
        get() = ContextCompat.getExternalFilesDirs(context, null).filterNotNull()

    val currentLocation: File?
        get() = settingsRepository.currentStorageEntity
}
