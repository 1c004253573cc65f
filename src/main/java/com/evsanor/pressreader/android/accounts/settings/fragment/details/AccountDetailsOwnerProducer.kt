/*
 * Narrows an untyped owner producer to ViewModelStoreOwner; a produced value of any other type
 * throws ClassCastException on invoke.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import androidx.lifecycle.ViewModelStoreOwner

class AccountDetailsOwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
