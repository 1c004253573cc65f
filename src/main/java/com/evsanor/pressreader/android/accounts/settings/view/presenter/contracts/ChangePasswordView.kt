package com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts

import android.content.Context

/**
 * View side of the password screen: ChangePasswordPresenter shows its progress and errors in its
 * context and tells it when the password is saved.
 */
interface ChangePasswordView {

    fun getContext(): Context
    fun saved()
}
