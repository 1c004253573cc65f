package search

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.usecase.SearchUseCase
import ch.welvalia.internal.analytics.base.AnalyticsHub
import factory.SearchViewModelFactory
import javax.inject.Inject
import viewmodel.SearchViewModel

/**
 * Hands out the activity's one SearchViewModel, so the search field and the result list share it.
 */
class SearchManager @Inject constructor(
    private val analytics: AnalyticsHub,
    private val searchUseCase: SearchUseCase
) {
    fun getViewModel(activity: FragmentActivity): SearchViewModel =
        ViewModelProvider(activity, SearchViewModelFactory(analytics, searchUseCase))[SearchViewModel::class.java]
}
