/*
 * Supplies category items as Flows, optionally narrowed by category types and a country id,
 * alongside a synchronously returned store category and a suspending refresh.
 */
package catalog.repository;

import catalogfilter.CategoryItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CategoryRepository
{
	Flow<List<CategoryItem>> observeCategories();
	Flow<List<CategoryItem>> observeCategoriesFor( List<String> categoryTypes, String countryId);
	CategoryItem getCategoryStore();
	Flow<List<CategoryItem>> getCountriesCategory();
	Flow<CategoryItem> getFreeCategory();
	Object refreshCategories( Continuation continuation);
}
