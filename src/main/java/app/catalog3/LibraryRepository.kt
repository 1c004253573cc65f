package app.catalog3

import app.data.local.PublicationItemLocalDto
import app.data.local.RecentlyReadLocalDto
import article.ArticleEntity
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import kotlinx.coroutines.flow.Flow

/**
 * The catalogue stored on this device (LocalCatalogRepository over the catalogue database).
 */
interface LibraryRepository {
    suspend fun insertRecentlyRead(recentlyRead: List<RecentlyReadLocalDto>)

    fun getFilterCategories(): Flow<List<ArticleEntity>>

    fun getPublicationsFlow(ids: List<String>): Flow<List<PublicationItemLocalDto>>

    suspend fun insertPublications(publications: List<PublicationItemLocalDto>)

    suspend fun updatePublicationCategories(
        deletedCategories: List<PublicationItemLocalDto>,
        addedCategories: List<Long>
    )

    suspend fun insertCategories(categories: List<ArticleEntity>)

    fun getCategories(): Flow<List<ArticleEntity>>

    fun getRecentlyRead(): Flow<List<RecentlyReadLocalDto?>>

    fun getPublicationTypes(): Flow<List<ArticleEntity>>

    fun getFilteredPublications(filters: GeneralCategoryApiParams): Flow<List<PublicationItemLocalDto>>
}
