/*
 * Provides recommended publications as untyped Flows, overall or per category, with a suspending
 * full fetch.
 */
package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface RecommendedCategoryRepository
{
	Flow observeRecommended();
	Flow observeRecommendedCategory( PublicationCategoryType.RecommendedCategory category);
	Object fetchRecommended( Continuation continuation);

	/**
	 * Suspending paged load for one recommended category; the Boolean outcome is wrapped in a
	 * Kotlin Result.
	 */
	Object loadRecommendedPage( PublicationCategoryType.RecommendedCategory category, int page, Continuation<? super Result<Boolean>> continuation);
}
