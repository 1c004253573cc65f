/*
 * Reports the shown category list screen to AnalyticsHub, sending only the last request made
 * within 500 ms. Category changes and lifecycle calls all go through scheduleTracking. If the
 * category differs from the initial one, it is reported as its string. Otherwise the
 * categoryProvider's category is reported with its title and link.
 */
package app.category.menu

import analytics.AnalyticsState
import androidx.lifecycle.LifecycleObserver
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Category

class CategoryAnalyticsTracker @Inject constructor(
    private val analytics: AnalyticsHub
) : LifecycleObserver {

    private var pendingJob: Job? = null
    private var currentCategory: String? = null
    private var initialCategory: String? = null
    private var categoryProvider: () -> Category? = { null }

    fun onCategoryChange(category: String? = null) {
        // A null argument keeps the current category but still re-sends the visible state.
        category?.let { currentCategory = it }
        scheduleTracking(AnalyticsState.VisibleState)
    }

    fun setCategoryProvider(getSelectedCategory: () -> Category?) {
        categoryProvider = getSelectedCategory
    }

    fun onStart() {
        scheduleTracking(AnalyticsState.InvisibleState)
    }

    fun onResume() {
        scheduleTracking(AnalyticsState.VisibleState)
    }

    fun setInitialCategory(category: String?) {
        initialCategory = category.also {
            // Both fields get the same value, so reports use categoryProvider until
            // onCategoryChange sets a different category.
            currentCategory = it
        }
    }

    // Debounced: a newer call within 500 ms cancels the pending report.
    private fun scheduleTracking(state: AnalyticsState) {
        // E.g. onStart then onResume 100 ms later: the InvisibleState job is cancelled and only
        // VisibleState is dispatched.
        pendingJob?.cancel()
        pendingJob = GlobalScope.launch {
            delay(500)
            if (currentCategory != initialCategory) {
                analytics.dispatchEvent(
                    AnalyticsEvent.ScreenEvent.ListScreen(
                        currentCategory,
                        currentCategory
                    ), state
                )
            } else {
                // If the provider returns null, nothing is dispatched.
                categoryProvider()?.let { category ->
                    analytics.dispatchEvent(
                        AnalyticsEvent.ScreenEvent.ListScreen(
                            category.title,
                            category.title,
                            category.link
                        ), state
                    )
                }
            }
        }
    }
}
