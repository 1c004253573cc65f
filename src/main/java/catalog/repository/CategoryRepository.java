package catalog.repository;

import catalog.model.CategoryItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CategoryRepository
{
	Flow observeCategories();
	Flow observeCategoriesFor( List categoryTypes, String countryId);
	/**
	 * The only member that returns a CategoryItem directly instead of a stream.
	 */
	CategoryItem getCategoryStore();
	Flow getCountriesCategory();
	Flow getFreeCategory();
	Object refreshCategories( Continuation continuation);
}
