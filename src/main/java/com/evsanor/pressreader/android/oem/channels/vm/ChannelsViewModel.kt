package com.evsanor.pressreader.android.oem.channels.vm

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.ResourcesManager
import javax.inject.Inject

/** The view model of the channels screen; it reads its texts through [resourceManager]. */
class ChannelsViewModel @Inject constructor(val resourceManager: ResourcesManager) : ViewModel()
