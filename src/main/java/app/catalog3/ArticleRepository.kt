package app.catalog3

import com.lanvinix.pressreader.android.data.api.model.CatalogRootDto
import com.lanvinix.pressreader.android.data.api.model.publication.PublicationsResponseDto
import com.lanvinix.pressreader.android.data.api.model.publication.RecentlyReadDto
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import kotlinx.coroutines.flow.Flow

/**
 * The publications catalogue of the online services (CatalogRepositoryImpl).
 */
interface ArticleRepository {
    suspend fun getPublications(params: GeneralCategoryApiParams): Result<PublicationsResponseDto>

    suspend fun getRecentlyRead(): Result<List<RecentlyReadDto>>

    fun getNavigationGroups(categories: List<String>, path: String): Flow<Result<CatalogRootDto>>

    suspend fun getRootCatalog(): Result<CatalogRootDto>
}
