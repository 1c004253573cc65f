/*
 * Builds the search screen's SearchViewModel from the analytics hub and search use case it was
 * given.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecase.SearchUseCase
import ch.welvalia.internal.analytics.base.AnalyticsHub
import viewmodel.SearchViewModel

class SearchViewModelFactory(
    private val analytics: AnalyticsHub,
    private val searchUseCase: SearchUseCase
) : ViewModelProvider.Factory {
    /**
     * Returns a SearchViewModel whatever class is asked for; the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchViewModel(analytics, searchUseCase) as T
}
