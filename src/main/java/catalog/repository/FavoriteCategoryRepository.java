/*
 * Observes and edits favourite publications: Flows give the favourites category, a Boolean per
 * category name and publication lists per category, while suspending calls fetch, reorder, delete
 * or remove favourites by issue key.
 */
package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity;
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import publication.PublicationEntity;

public interface FavoriteCategoryRepository
{
	Flow<PublicationCategoryEntity> observeFavorites();
	Flow<Boolean> observeFavoritesFor( String category);
	Flow<List<PublicationEntity>> observeFavorite( PublicationCategoryType.FavoriteCategory category);

	Object fetchFavorites(Continuation continuation);
	/**
	 * Moves a favourite category to the given position; the Boolean outcome is wrapped in a Kotlin
	 * Result.
	 */
	Object updateFavoritePosition( PublicationCategoryType.FavoriteCategory category, int position, Continuation<? super Result<Boolean>> continuation);

	Object deleteFavorite( String issueKey, Continuation continuation);

	Object removeFavorite( String issueKey, Continuation continuation);
}
