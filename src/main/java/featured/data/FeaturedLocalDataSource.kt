package featured.data

import app.data.local.PublicationItemLocalDto
import app.data.local.RecommendedLocalDto
import kotlinx.coroutines.flow.Flow

/**
 * The recommended publications stored on this device (ItemRepositoryImpl).
 */
interface FeaturedLocalDataSource {
    suspend fun insert(items: List<RecommendedLocalDto>)
    fun observeAll(): Flow<List<PublicationItemLocalDto>>
}
