/*
 * Implements the local favorites data source by passing each call straight to the injected DAO.
 * Reads come back as flows that the DAO drives, and writes are suspending calls.
 */
package favorites

import app.data.local.FavoriteLocalDto
import com.lanvinix.pressreader.android.data.database.dao.FavoritesDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoritesRepositoryImpl @Inject constructor(
    private val favoriteDao: FavoritesDao
) : FavoriteLocalDataSource {

    /**
     * The flow's element is nullable, so it can emit null while no favorite with this cid is
     * stored.
     */
    override fun observeFavorite(cid: String): Flow<FavoriteLocalDto?> =
        favoriteDao.observeFavorite(cid)

    override suspend fun addFavorite(favorite: FavoriteLocalDto) =
        favoriteDao.insert(favorite)

    override suspend fun addFavorites(favorites: List<FavoriteLocalDto>) =
        favoriteDao.insertAll(favorites)

    override suspend fun removeFavorite(cid: String) =
        favoriteDao.removeFavorite(cid)

    override fun getFavorites(): Flow<List<FavoriteLocalDto>> =
        favoriteDao.getFavorites()

}
