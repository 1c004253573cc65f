package com.evsanor.pressreader.android.accounts.model.account

import com.evsanor.pressreader.android.base.adapter.DiffItem

/**
 * A row of the accounts menu: an account, an action or the trial banner.
 */
interface AccountItemMarker : DiffItem
