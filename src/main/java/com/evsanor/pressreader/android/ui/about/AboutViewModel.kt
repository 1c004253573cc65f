package com.evsanor.pressreader.android.ui.about

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import javax.inject.Inject

/** The About screen: the app's version and the links of the about settings. */
class AboutViewModel @Inject constructor(
    generalInfo: GeneralInfo,
    appConfiguration: AppConfiguration
) : ViewModel() {

    val version: String = generalInfo.appVersion

    val aboutInfo: AppConfiguration.AboutInfoSettings = appConfiguration.aboutInfo

    /** The online view's title and address, when the configuration places it on the About screen. */
    val onlineView: Pair<String, String>? = appConfiguration.oemParams.onlineViewParams.takeIf {
        it.location == AppConfiguration.OnlineViewLocation.About && it.onlineViewUrl.isNotEmpty()
    }?.let { it.onlineViewTitle to it.onlineViewUrl }
}
