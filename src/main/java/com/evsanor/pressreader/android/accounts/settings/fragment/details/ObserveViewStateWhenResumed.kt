/*
 * Forwards each view state to the fragment's renderer only while the given lifecycle is resumed,
 * cancelling collection on pause and restarting it on resume.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AccountDetailsFragment.observeViewStateWhenResumed(
    lifecycleOwner: LifecycleOwner,
    stateFlow: Flow<AccountDetailsContract.State>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // A newer state cancels any still-suspended processing of the previous one, so only the
        // latest state finishes.
        stateFlow.collectLatest { state ->
            processViewState(state)
        }
    }
}
