/*
 * Supplies the More screen with the primary service from the service manager: which user name to
 * show, whether to show the account button, and bus streams that react when services are added,
 * removed or change user info. Each value is read from the manager at call time.
 */
package com.evsanor.pressreader.android.oem.fragment.more

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.events.ServiceUserInfoChangedEvent
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.view.model.UserInfo
import javax.inject.Inject
import io.reactivex.Observable

class MoreFragmentViewModel @Inject constructor(
    val serviceManager: ServiceManager,
    val appConfiguration: AppConfiguration
) : ViewModel() {

    private var service: Service? = null
    var serviceAddedFlowable: Observable<Service?>
    var serviceRemovedFlowable: Observable<Service?>
    var userInfoFlowable: Observable<UserInfo?>

    init {
        setService(getService())

        // The double negation keeps only primary services. Because run is called on Unit,
        // getService here is the view model's, so each subscriber's map emits the manager's
        // primary service rather than the event's.
        serviceAddedFlowable = RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .filter { !it.service.isPrimary.not() }
            .map { setService(it.service).run { getService() } }
        // Only removal of the current primary passes; the field is cleared and the removed service
        // is emitted.
        serviceRemovedFlowable = RxBus.getDefault().observerFor(ServiceRemoved::class.java)
            .filter { it.service == getService() }
            .map { setService(null).run { it.service } }
        // No primary filter here, so user info changes from any service are emitted.
        userInfoFlowable = RxBus.getDefault().observerFor(ServiceUserInfoChangedEvent::class.java)
            .map { it.service.userInfo }

    }

    fun getService(): Service? {
        return serviceManager.primaryService
    }

    /**
     * Falls back from display name to full name to logon name, skipping null or blank values; a
     * blank display name with full name "Ann Lee" yields "Ann Lee".
     */
    fun getUserName(): String? {
        return if (!getService()?.userInfo?.notEmptyDisplayName.isNullOrBlank())
            getService()?.userInfo?.notEmptyDisplayName
        else if (!getService()?.userFullName.isNullOrBlank())
            getService()?.userFullName
        else getService()?.logonName
    }

    fun setService(service: Service?) {
        this.service = service

    }

    fun showAccount(): Boolean {
        // The == true check treats a missing primary service as unregistered.
        return appConfiguration.settingsOptions.isAccountManagementEnabled
                && !appConfiguration.oemParams.isFreeApp
                // show account button if device account management is enabled or the user is registered, but in SDK mode only when the SDK settings allow it
                && (appConfiguration.settingsOptions.isDeviceAccountManagementEnabled
                || getService()?.isRegisteredUser == true)
                && (!appConfiguration.appMode.isSdkMode
                || appConfiguration.sdkSettings.showAccountsButton)
    }
}
