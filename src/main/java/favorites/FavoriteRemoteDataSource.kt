package favorites

import com.lanvinix.pressreader.android.data.api.model.publication.FavoriteDto

/**
 * The reader's favourites on the online services ("my newspapers"; MyNewspapersService).
 */
interface FavoriteRemoteDataSource {
    suspend fun getMyNewspapers(): Result<List<FavoriteDto>>
    suspend fun addByCid(cid: String): Result<Unit>
    suspend fun deleteMyNewspaper(cid: String): Result<Unit>
}
