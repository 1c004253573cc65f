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
import wf.i_2

class MoreFragmentViewModel @Inject constructor(
    val serviceManager: ServiceManager,
    val appConfiguration: AppConfiguration
) : ViewModel() {

    private var service: Service? = null
    var serviceAddedFlowable: i_2<Service?>
    var serviceRemovedFlowable: i_2<Service?>
    var userInfoFlowable: i_2<UserInfo?>

    init {
        setService(getService())

        serviceAddedFlowable = RxBus.getDefault().observerFor(ServiceAdded::class.java)
            .w { !it.service.isPrimary.not() }
            .P { setService(it.service).run { getService() } }
        serviceRemovedFlowable = RxBus.getDefault().observerFor(ServiceRemoved::class.java)
            .w { it.service == getService() }
            .P { setService(null).run { it.service } }
        userInfoFlowable = RxBus.getDefault().observerFor(ServiceUserInfoChangedEvent::class.java)
            .P { it.service.userInfo }

    }

    fun getService(): Service? {
        return serviceManager.primaryService
    }

    /**
     * Fallback order: non-blank display name, then non-blank full name, then logonName, which may
     * itself be blank or null. Null when there is no primary service.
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

    /**
     * A free app never shows the account entry.
     */
    fun showAccount(): Boolean {
        return appConfiguration.settingsOptions.isAccountManagementEnabled
                && !appConfiguration.oemParams.isFreeApp
                // show account button if device account management is enabled or the user is registered, but in SDK mode only when the SDK settings allow it
                && (appConfiguration.settingsOptions.isDeviceAccountManagementEnabled
                || getService()?.isRegisteredUser == true)
                && (!appConfiguration.appMode.isSdkMode
                || appConfiguration.sdkSettings.showAccountsButton)
    }
}
