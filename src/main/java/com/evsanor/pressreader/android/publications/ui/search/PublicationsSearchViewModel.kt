/*
 * Turns PublicationsSearchRepository results into the screen's state: an observer registered in
 * init maps each Resource to Idle, Loading, a search result or an error. Actions either pass the
 * typed text to the repository or emit NavigateBack. The fragment calls init with its filter and
 * title flag after creating the view model. onCleared removes the observer and clears the
 * repository.
 */
package com.evsanor.pressreader.android.publications.ui.search

import androidx.lifecycle.Observer
import com.evsanor.pressreader.android.base.BaseViewModel
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository
import com.evsanor.pressreader.android.publications.ui.search.PublicationSearchContract.Action
import com.evsanor.pressreader.android.publications.ui.search.PublicationSearchContract.Effect
import com.evsanor.pressreader.android.publications.ui.search.PublicationSearchContract.State
import com.evsanor.pressreader.android.publications.vm.SearchResultVM
import javax.inject.Inject

/**
 * The publications-only search: each typed text searches the titles of the screen's filter; the
 * state is idle, loading, the titles found or an error.
 */
class PublicationsSearchViewModel @Inject constructor(
    private val searchRepository: PublicationsSearchRepository,
    private val appConfiguration: AppConfiguration
) : BaseViewModel<Action, State, Effect>() {

    /**
     * Read each time results are mapped, so the value set by init applies to every later result.
     */
    private var showOnlyTitles = false

    /**
     * Uninitialized, and any other kind not listed, becomes Idle; an error carries its message and
     * whether it can be retried.
     */
    private val resultObserver = Observer<Resource<PublicationsSearchResult>> { result ->
        setState(
            when (result) {
                is Resource.Loading -> State.Loading
                is Resource.Error -> State.SearchError(result.message, result.canTryAgain)
                is Resource.Loaded -> State.SearchResultProvided(result.data.toSearchResultVM())
                else -> State.Idle
            }
        )
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        searchRepository.searchResult.observeForever(resultObserver)
    }

    /**
     * The filter searched in, and whether only the titles are shown (no issues).
     */
    fun init(filter: NewspaperFilter?, showOnlyTitles: Boolean) {
        this.showOnlyTitles = showOnlyTitles
        // A null filter leaves the repository's current filter in place; otherwise the repository
        // gets the value of it.clone().
        filter?.let { searchRepository.searchFilter = it.clone() }
    }

    override fun createInitialState(): State = State.Idle

    override fun handleAction(event: Action) {
        // Every text, including empty text, goes straight to the repository's search.
        when (event) {
            is Action.SearchCharacter -> searchRepository.search(event.query)
            is Action.OnBackPressed -> setEffect(Effect.NavigateBack)
        }
    }

    private fun PublicationsSearchResult.toSearchResultVM() = SearchResultVM(
        filter = filter,
        items = newspapers.data().orEmpty().map {
            // Issue dates are hidden when only titles are shown; a result without newspaper data
            // maps to an empty list. For example, with showOnlyTitles true each item has showTitle
            // true and showDate false.
            HubItemView.Publication(HubItem.Newspaper(it, showTitle = true, showDate = !showOnlyTitles))
        },
        countries = countries,
        categories = categories,
        languages = languages,
        regions = regions,
        customCategories = customCategories,
        hideFilters = appConfiguration.oemParams.singleTitleMode
    )

    override fun onCleared() {
        super.onCleared()
        // The observer is removed before the repository is cleared.
        searchRepository.searchResult.removeObserver(resultObserver)
        searchRepository.clear()
    }
}
