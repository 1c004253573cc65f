/*
 * Yields the view model store of a lazily held owner, resolving that owner on the first invoke
 * rather than at construction.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AccountDetailsStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        owner.value.viewModelStore
}
