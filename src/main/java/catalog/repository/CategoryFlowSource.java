package catalog.repository;

import kotlinx.coroutines.flow.g;

/**
 * Observation only: every member returns a stream and none of them suspends.
 */
public interface CategoryFlowSource
{
	g observeCategoryLoading();
	g observeCategoryUpdates();
	g observeAvailableCategories();
	g observeCategoryErrors();
}
