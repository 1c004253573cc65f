/*
 * Turns one Service into the row model for the accounts list. The model says whether the row can
 * be picked and whether it is the current account, and gives its title, its subtitle and an avatar
 * URL sized for the screen. Which row counts as selected depends on state set on the mapper before
 * mapping.
 */
package com.evsanor.pressreader.android.accounts.mapper.account

import com.evsanor.pressreader.android.accounts.model.account.AccountItemPm
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class AccountItemPmMapper @Inject constructor(
    private val serviceReachability: ServiceReachability
) : BaseMapper<Service, AccountItemPm>() {

    /**
     * Compared by id with each mapped service. Set it before map or mapList, because it keeps its
     * value until changed.
     */
    var selectedService: Service? = null

    /**
     * An account is shown as disabled only when it is offline itself and offline use is
     * unavailable.
     */
    override fun map(from: Service) =
        AccountItemPm(
            enabled =
            !(from.isOffline() && !serviceReachability.isOfflineAvailable()),
            selected = (selectedService?.id == from.id),
            service = from,
            title =
            if (from.isRegisteredUser() || from.isOffline())
                from.displayName
            else
                null,
            secondary =
            if (!from.isDeviceAccount())
                from.displayUserName
            else
                null,
            isAvatarAvailable =
            from.isRegisteredUser()
                    || from.profilePhotoUrl?.isNotNullNorEmpty() == true,
            avatarUrl =
            if (from.isRegisteredUser()
                || from.profilePhotoUrl?.isNotNullNorEmpty() == true
            ) {
                // Size that GlobalConfiguration returns for 40, requested as both the width and
                // the height.
                val size = GlobalConfiguration.getDimensionSize(40).toString()
                // The separator keeps an existing query valid. If the size were 80, photo?v=2
                // becomes photo?v=2&width=80&height=80, while photo becomes
                // photo?width=80&height=80.
                from.profilePhotoUrl + (if (from.profilePhotoUrl?.contains("?") == true) {
                    "&"
                } else {
                    "?"
                }) + "width=$size&height=$size"
            } else {
                null
            }
        )
}
