/*
 * Lets a settings presenter push user info into its screen, report a save and toggle progress.
 */
package com.evsanor.pressreader.android.accounts.settings.view.presenter.contracts

import android.content.Context

import com.evsanor.pressreader.android.view.model.UserInfo

interface UserInfoView {

    fun provideInfo(userInfo: UserInfo)

    fun getContext(): Context
    fun saved()
    fun dismissProgressDialog()
    fun showProgressDialog()
}
