/*
 * Serves general publication categories as untyped Flows, covering latest, trending, featured, a
 * single category and all categories, with a suspending full fetch.
 */
package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GeneralCategoryRepository
{
	Flow observeGeneral();
	Flow observeLatest();
	Flow observeTrending();
	Flow observeFeatured();
	Flow observeGeneralCategory( PublicationCategoryType.GeneralCategory category);
	Flow observeGeneralCategories();
	Object fetchGeneral( Continuation continuation);
	/**
	 * Suspending paged load for one category; it reports a Boolean wrapped in a Kotlin Result.
	 */
	Object loadGeneralPage( PublicationCategoryType.GeneralCategory category, int page, Continuation<? super Result<Boolean>> continuation);
}
