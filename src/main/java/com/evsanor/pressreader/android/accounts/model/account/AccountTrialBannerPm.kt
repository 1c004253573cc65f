/*
 * Any two banner instances count as the same item with the same content.
 */
package com.evsanor.pressreader.android.accounts.model.account

class AccountTrialBannerPm : AccountItemMarker {
    override fun isContentSame(other: Any) = other is AccountTrialBannerPm

    override fun isItemSame(other: Any) = other is AccountTrialBannerPm
}
