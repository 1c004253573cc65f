/*
 * Defines how book categories are exposed: Flows for availability and the category list, plus a
 * per-category map of mutable StateFlows holding author lists.
 */
package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity;

import java.util.List;
import java.util.Map;

import publication.PublicationAuthorEntity;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface BooksCategoryRepository
{
	Flow<Boolean> isBooksAvailable();

	Map<PublicationCategoryType.BooksCategory, MutableStateFlow<List<PublicationAuthorEntity>>> getCategoryMap();

	Flow<List<PublicationCategoryEntity>> getBooks();

	/**
	 * Suspending call for one category; its Boolean outcome comes back wrapped in a Kotlin Result
	 * through the continuation.
	 */
	Object fetchBooks( PublicationCategoryType.BooksCategory category, Continuation<? super Result<Boolean>> continuation);
}
