/*
 * Builds the whole accounts list: one row per service through AccountItemPmMapper, then an
 * optional trial banner, then an optional add-account or sign-in action, always in that order.
 */
package com.evsanor.pressreader.android.accounts.mapper.account

import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.model.account.AccountItemActionPm
import com.evsanor.pressreader.android.accounts.model.account.AccountItemMarker
import com.evsanor.pressreader.android.accounts.model.account.AccountTrialBannerPm
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class AccountPmMapper @Inject constructor(
    private val accountItemPmMapper: AccountItemPmMapper
) : BaseMapper<List<Service>, List<AccountItemMarker>>() {

    /**
     * These flags and the selection are read on each map call and keep their values between calls,
     * so callers must set them first.
     */
    var canAddAccount = false
    var isUserAuthorized = false
    var needShowBanner = false
    var selectedService: Service? = null

    override fun map(from: List<Service>): List<AccountItemMarker> {
        val accounts = mutableListOf<AccountItemMarker>()

        // Passed down before mapping so the rows mark the current selection rather than one left
        // over from an earlier call.
        accountItemPmMapper.selectedService = selectedService
        accounts.addAll(accountItemPmMapper.mapList(from))

        if (needShowBanner)
            accounts.add(AccountTrialBannerPm())
        // The action reads add account when a user is authorized and sign in otherwise.
        if (canAddAccount)
            accounts.add(
                AccountItemActionPm(
                    actionTitle =
                    if (isUserAuthorized)
                        R.string.add_account
                    else
                        R.string.sing_in
                )
            )
        return accounts
    }
}
