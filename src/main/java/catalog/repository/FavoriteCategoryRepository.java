package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each method taking a Continuation and returning Object is a Kotlin suspend function.
 */
public interface FavoriteCategoryRepository
{
	Flow observeFavorites();
	Flow observeFavoritesFor( String category);
	Flow observeFavorite( PublicationCategoryType.FavoriteCategory category);

	Object fetchFavorites(Continuation continuation);
	Object updateFavoritePosition( PublicationCategoryType.FavoriteCategory category, int position, Continuation continuation);

	/**
	 * deleteFavorite and removeFavorite have the same signature; both identify the favorite by
	 * issue key.
	 */
	Object deleteFavorite( String issueKey, Continuation continuation);

	Object removeFavorite( String issueKey, Continuation continuation);
}
