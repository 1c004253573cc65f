/*
 * Gives the sign-in fragment the primary service, the first configured sign-in provider and device
 * info, and reports a finished login to analytics. Both properties are getters, so each access
 * reads the repository or service manager again.
 */
package com.evsanor.pressreader.android.oem.authentication.socialsignin

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import javax.inject.Inject

class SocialSignInViewModel @Inject constructor(
    private val clientConfigRepository: ClientConfigRepository,
    private val serviceManager: ServiceManager,
    val generalInfo: GeneralInfo,
    val analyticsTracker: AnalyticsService
) : ViewModel() {

    val primarySignInOption: SocialSingInProvider?
        get() = clientConfigRepository.getSignInOptions().values.firstOrNull()

    val service: Service?
        get() = serviceManager.primaryService

    fun loginFinished() {
        // No login event is sent when there is no primary service.
        service?.let { analyticsTracker.login("", it) }
    }
}
