/*
 * Exposes category loading, updates, available categories and download-event errors as separate
 * Flows; only the error stream is typed.
 */
package catalog.repository;

import com.evsanor.pressreader.android.core.events.DownloadEvent;

import kotlinx.coroutines.flow.Flow;

public interface CategoryFlowSource
{
	Flow observeCategoryLoading();
	Flow observeCategoryUpdates();
	Flow observeAvailableCategories();
	Flow<DownloadEvent> observeCategoryErrors();
}
