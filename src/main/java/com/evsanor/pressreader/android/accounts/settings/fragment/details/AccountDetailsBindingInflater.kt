/*
 * Wraps the generated binding's inflate call in a stateless singleton function object, so it can
 * be passed wherever a lambda that inflates AccountDetailsBinding is expected.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsanor.pressreader.android.accounts.databinding.AccountDetailsBinding

internal object AccountDetailsBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> AccountDetailsBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AccountDetailsBinding =
        AccountDetailsBinding.inflate(layoutInflater, parent, attachToParent)
}
