/*
 * Merges a fetched page of interests into the ones already shown, using the repository's join, and
 * publishes the result as the view model's interests search result.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.core.repository.InterestRepository

internal class InterestsResultAppender(
    private val interestsOriginal: List<Interest>?,
    private val interestRepository: InterestRepository,
    private val viewModel: SearchViewModel
) : (List<Interest>) -> Unit {
    override fun invoke(interests: List<Interest>) {
        val interestList = ArrayList<Interest>().apply {
            interestsOriginal?.let { list -> addAll(list) }
            interestRepository.join(this, interests)
        }

        // A full page is taken to mean more may follow: with a page size of 20, 20 results flag
        // more and 15 do not.
        viewModel.interestsSearchResult.value =
            viewModel.interestsSearchResult.value?.toLoaded(
                interestList,
                interests.size >= interestRepository.searchPageSize
            )
    }
}
