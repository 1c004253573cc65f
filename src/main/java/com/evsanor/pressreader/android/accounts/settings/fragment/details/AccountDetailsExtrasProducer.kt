/*
 * Supplies CreationExtras for building the account details view model, preferring an explicitly
 * given producer over whatever the lazily resolved owner provides.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Reading owner.value resolves the lazy owner only when no explicit producer was given.
 */
class AccountDetailsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Falls back to the owner's default extras, then to empty extras.
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
