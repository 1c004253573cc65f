/*
 * Returns the same fragment on every call, serving as a fixed owner-producing lambda.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import androidx.fragment.app.Fragment

class AccountDetailsOwnerFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
