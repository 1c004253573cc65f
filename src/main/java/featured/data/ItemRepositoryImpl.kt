/*
 * Stores recommended items and streams them back through the recently read DAO.
 */
package featured.data

import app.data.local.RecommendedLocalDto
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadFlowDao
import javax.inject.Inject

internal class ItemRepositoryImpl @Inject constructor(
    private val dao: RecentlyReadFlowDao
) :FeaturedLocalDataSource {

    /**
     * The list is spread into varargs, so an empty list inserts nothing.
     */
    override suspend fun insert(items: List<RecommendedLocalDto>) =
        dao.insert(*items.toTypedArray())


    override fun observeAll() = dao.observeRecentlyRead()
}
