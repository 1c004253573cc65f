package favorites

import app.data.local.FavoriteLocalDto
import kotlinx.coroutines.flow.Flow

/**
 * The favourites stored on this device (FavoritesRepositoryImpl over the catalogue database).
 */
interface FavoriteLocalDataSource {
    fun observeFavorite(cid: String): Flow<FavoriteLocalDto?>
    suspend fun addFavorite(favorite: FavoriteLocalDto)
    suspend fun addFavorites(favorites: List<FavoriteLocalDto>)
    suspend fun removeFavorite(cid: String)
    fun getFavorites(): Flow<List<FavoriteLocalDto>>
}
