/*
 * Provides recently read publications as untyped Flows, per category or all at once, with a
 * suspending full fetch.
 */
package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface RecentlyReadCategoryRepository
{
	Flow observeRecentlyRead( PublicationCategoryType.RecentlyReadCategory category);
	Flow observeRecentlyReadAll();
	Object fetchRecentlyRead( Continuation continuation);

	/**
	 * Loads one page of a category, resolving to a Result-wrapped Boolean.
	 */
	Object loadRecentlyReadPage( PublicationCategoryType.RecentlyReadCategory category, int page, Continuation<? super Result<Boolean>> continuation);
}
