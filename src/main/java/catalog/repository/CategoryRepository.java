package catalog.repository;

import catalog.model.CategoryItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.g;

public interface CategoryRepository
{
	g observeCategories();
	g observeCategoriesFor( List categoryTypes, String countryId);
	/**
	 * The only member that returns a CategoryItem directly instead of a stream.
	 */
	CategoryItem getCategoryStore();
	g getCountriesCategory();
	g getFreeCategory();
	Object refreshCategories( Continuation continuation);
}
