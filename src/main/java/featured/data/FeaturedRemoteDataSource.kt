package featured.data

import com.lanvinix.pressreader.android.data.api.model.publication.RecommendedResponseDto
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams

/**
 * The featured (recommended) publications of the online catalogue (FeaturedRepositoryImpl).
 */
interface FeaturedRemoteDataSource {
    suspend fun fetchFeatured(params: GeneralCategoryApiParams): Result<RecommendedResponseDto>
}
