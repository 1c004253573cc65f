/*
 * Observer callback for a publication search source. It ignores the emitted value and sets the
 * target to the view model's freshly recomputed merge of publication results.
 */
package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.MediatorLiveData

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult

internal class MergePublicationResultsFirst(
    private val target: MediatorLiveData<Resource<PublicationsSearchResult>>,
    private val viewModel: SearchViewModel
) : (Resource<PublicationsSearchResult>) -> Unit {
    override fun invoke(p1: Resource<PublicationsSearchResult>) {
        target.value = viewModel.mergePublicationResults()
    }
}
