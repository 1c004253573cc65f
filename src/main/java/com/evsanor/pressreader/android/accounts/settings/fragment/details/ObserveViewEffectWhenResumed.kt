/*
 * Forwards each view effect to the fragment's handler only while the given lifecycle is resumed,
 * cancelling collection on pause and restarting it on resume.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AccountDetailsFragment.observeViewEffectWhenResumed(
    lifecycleOwner: LifecycleOwner,
    effectFlow: Flow<AccountDetailsContract.Effect>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // A newer effect cancels any still-suspended handling of the previous one.
        effectFlow.collectLatest { effect ->
            processViewEffect(effect)
        }
    }
}
