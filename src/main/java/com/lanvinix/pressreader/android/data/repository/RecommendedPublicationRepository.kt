/*
 * Mirrors a remote list of recommended publications into local storage and exposes it as flows.
 * fetchRecommended pulls the first remote page, records each publication's cid and position in the
 * featured store, and saves the publications through the library repository. observeRecommended
 * emits a category header only while the featured store has rows. observeRecommendedCategory maps
 * those same rows to publication entities, so both observers change only after a fetch writes new
 * data.
 */
package com.lanvinix.pressreader.android.data.repository

import app.catalog3.LibraryRepository
import app.data.local.RecommendedLocalDto
import catalog.repository.RecommendedCategoryRepository
import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.ResourcesManager
import com.lanvinix.pressreader.android.data.api.mapper.publication.PublicationItemMapper
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationMapper
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import featured.data.FeaturedLocalDataSource
import featured.data.FeaturedRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import publication.PublicationEntity

class RecommendedPublicationRepository @Inject constructor(
    private val featuredLocalDataSource: FeaturedLocalDataSource,
    private val featuredRemoteDataSource: FeaturedRemoteDataSource,
    private val publicationLocalDataSource: LibraryRepository,
    private val publicationItemLocalDtoMapper: PublicationMapper,
    private val publicationEntityMapper: PublicationItemMapper,
    private val resourceManager: ResourcesManager,
) : RecommendedCategoryRepository {


    override fun observeRecommended(): Flow<PublicationCategoryEntity?> =
        featuredLocalDataSource
            .observeAll()
            .map { localItems ->
                if (localItems.isNotEmpty()) {
                    // Any non-empty list, even a single row, yields this one header with the
                    // localized title and default category params.
                    PublicationCategoryEntity(
                        title = resourceManager.getString(R.string.recommended),
                        type = PublicationCategoryType.RecommendedCategory(GeneralCategoryApiParams()),
                    )
                } else {
                    // An empty featured store emits null.
                    null
                }
            }

    override suspend fun fetchRecommended() {

        // Offset 0 requests only the first remote page.
        val remoteItems = featuredRemoteDataSource.fetchFeatured(GeneralCategoryApiParams(offset = 0))
        // On failure both local stores keep their earlier rows, so observers keep showing cached
        // data.
        if (remoteItems.isFailure) {
            return
        }

        // getOrThrow cannot throw here because failure was ruled out above.
        val responseItems = remoteItems.getOrThrow()
        val publicationsMapData = publicationEntityMapper.mapList(responseItems.items.map { it.data })

        // The list index becomes the stored order, so the third remote item gets order 2 and
        // remote ranking survives.
        featuredLocalDataSource.insert(
            publicationsMapData.mapIndexed { index, model ->
                RecommendedLocalDto(
                    cid = model.cid,
                    order = index,
                )
            }
        )

        publicationLocalDataSource.insertPublications(publicationItemLocalDtoMapper.reverseList(publicationsMapData))
    }


    override suspend fun loadRecommendedPage(
        categoryType: PublicationCategoryType.RecommendedCategory,
        page: Int,
    ): Result<Boolean> {
        return Result.success(false)
    }

    override fun observeRecommendedCategory(categoryType: PublicationCategoryType.RecommendedCategory): Flow<List<PublicationEntity>> {
        // distinctUntilChanged skips remapping when the store re-emits an equal list.
        return featuredLocalDataSource
            .observeAll()
            .distinctUntilChanged()
            .map { localData ->
                publicationItemLocalDtoMapper.mapList(localData)
            }
    }
}
