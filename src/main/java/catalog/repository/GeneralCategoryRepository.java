package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.g;

public interface GeneralCategoryRepository
{
	g observeGeneral();
	g observeLatest();
	g observeTrending();
	g observeFeatured();
	g observeGeneralCategory( PublicationCategoryType.GeneralCategory category);
	g observeGeneralCategories();
	Object fetchGeneral( Continuation continuation);
	/**
	 * Loads one page of a general category; the starting page number is not fixed by this
	 * interface.
	 */
	Object loadGeneralPage( PublicationCategoryType.GeneralCategory category, int page, Continuation continuation);
}
