/*
 * Wraps the catalog, category and recently-read DAOs and passes data straight through: writes are
 * suspend calls and reads come back as the DAOs' flows. Categories, filter groups and publication
 * types all use the observeCategories query, chosen by CatalogPublicationType type values.
 */
package app.catalog3

import app.data.local.PublicationItemLocalDto
import app.data.local.RecentlyReadLocalDto
import article.ArticleEntity
import catalog.model.CatalogPublicationType
import com.lanvinix.pressreader.android.data.database.dao.CatalogItemDao
import com.lanvinix.pressreader.android.data.database.dao.PublicationCategoryDao
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadDao
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LocalCatalogRepository @Inject constructor(
    private val publicationDao: CatalogItemDao,
    private val categoryDao: PublicationCategoryDao,
    private val recentlyReadDto: RecentlyReadDao
) : LibraryRepository {
    override suspend fun insertRecentlyRead(recentlyRead: List<RecentlyReadLocalDto>) {
        // The list is spread into the DAO's vararg insert, so an empty list makes an insert call
        // with no items.
        recentlyReadDto.insert(*recentlyRead.toTypedArray())
    }

    override fun getFilterCategories(): Flow<List<ArticleEntity>> {
        // Filter categories ask for three types in one call: countries, languages and publication
        // types.
        return categoryDao.observeCategories(
            CatalogPublicationType.COUNTRIES.type,
            CatalogPublicationType.LANGUAGES.type,
            CatalogPublicationType.PUBLICATION_TYPES.type
        )
    }

    override fun getPublicationsFlow(ids: List<String>): Flow<List<PublicationItemLocalDto>> {
        return publicationDao.observeByIds(ids)
    }

    override suspend fun insertPublications(publications: List<PublicationItemLocalDto>) {
        publicationDao.insert(*publications.toTypedArray())
    }

    override suspend fun updatePublicationCategories(
        deletedCategories: List<PublicationItemLocalDto>,
        addedCategories: List<Long>
    ) {
        // Both lists are handed to the DAO unchanged, and the DAO decides how deleted and added
        // entries are applied.
        publicationDao.insertPublicationsForCategory(deletedCategories, addedCategories)
    }

    override suspend fun insertCategories(categories: List<ArticleEntity>) {
        categoryDao.insert(*categories.toTypedArray())
    }

    override fun getCategories(): Flow<List<ArticleEntity>> {
        return categoryDao.observeCategories(CatalogPublicationType.CATEGORIES.type)
    }

    override fun getRecentlyRead(): Flow<List<RecentlyReadLocalDto?>> {
        return recentlyReadDto.getRecentlyRead()
    }

    override fun getPublicationTypes(): Flow<List<ArticleEntity>> {
        return categoryDao.observeCategories(CatalogPublicationType.PUBLICATION_TYPES.type)
    }

    override fun getFilteredPublications(filters: GeneralCategoryApiParams): Flow<List<PublicationItemLocalDto>> {
        // Free filters observe every stored publication and ignore the id list; otherwise the ids
        // and their count go to observePage, so three ids give a count of 3.
        return if (filters.isFree()) {
            publicationDao.observeAll()
        } else {
            publicationDao.observePage(filters.idList(), filters.idList().size)
        }
    }
}
