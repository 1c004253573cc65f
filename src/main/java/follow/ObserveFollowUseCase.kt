/*
 * Exposes the repository's favorites observation for a single cid, returning whatever
 * observeFavoritesFor yields.
 */
package follow

import catalog.repository.FavoriteCategoryRepository
import javax.inject.Inject

class ObserveFollowUseCase @Inject constructor(private val repository: FavoriteCategoryRepository) {

    fun observeFollow(params: Params) = repository.observeFavoritesFor(params.cid)

    data class Params(
        val cid: String
    )
}
