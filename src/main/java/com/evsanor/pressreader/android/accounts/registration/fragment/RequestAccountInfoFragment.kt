package com.evsanor.pressreader.android.accounts.registration.fragment

import android.os.Bundle
import com.evsanor.pressreader.android.accounts.di.AccountsComponent
import com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment

/**
 * Asks a signed-in user whose account lacks personal details to fill them in; the form is the
 * personal-info editor's.
 */
class RequestAccountInfoFragment : EditPersonalInfoFragment() {

    override fun inject() {
        AccountsComponent.component.inject(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): RequestAccountInfoFragment = RequestAccountInfoFragment().apply { arguments = args }
    }
}
