/*
 * Applies a follow update for one cid through the favorite-category repository. The follow flag
 * picks which of two repository calls runs.
 */
package follow

import catalog.repository.FavoriteCategoryRepository
import javax.inject.Inject

class FollowUseCase @Inject constructor(private val repository: FavoriteCategoryRepository) {
    suspend fun updateFollow(params: Params) {
        if (params.follow) {
            repository.removeFavorite(params.cid)
        } else {
            repository.deleteFavorite(params.cid)
        }
    }

    data class Params(
        val cid: String,
        val follow: Boolean
    )
}
