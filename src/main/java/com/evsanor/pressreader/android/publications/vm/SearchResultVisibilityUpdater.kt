/*
 * Observer callback that ignores its value and recomputes the target flag from
 * chooseSearchResultVisibility whenever any source changes.
 */
package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.MediatorLiveData

internal class SearchResultVisibilityUpdater(
    private val target: MediatorLiveData<Boolean>,
    private val viewModel: SearchViewModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        target.value = viewModel.chooseSearchResultVisibility()
    }
}
