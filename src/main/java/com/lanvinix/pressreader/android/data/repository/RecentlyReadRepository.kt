/*
 * Keeps the recently read list and its publications in a local store, filling it from a remote
 * source and exposing local flows. fetchRecentlyRead pulls the remote list and saves it locally.
 * recentlyReadCategories turns that stored list into one category whose filters hold the saved
 * cids. loadRecentlyReadPage fetches and stores publications using those filters, and
 * observeRecentlyRead reads them back by the same cids, so the emitted category drives both paging
 * and observation.
 */
package com.lanvinix.pressreader.android.data.repository

import app.catalog3.ArticleRepository
import app.catalog3.LibraryRepository
import app.catalog.CategoryParams
import catalog.repository.RecentlyReadCategoryRepository
import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.ResourcesManager
import com.lanvinix.pressreader.android.data.api.mapper.publication.PublicationItemMapper
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationInfoMapper
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationMapper
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import publication.PublicationEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RecentlyReadRepository @Inject constructor(
    private val remoteDataSource: ArticleRepository,
    private val publicationEntityMapper: PublicationItemMapper,
    private val localDataSource: LibraryRepository,
    private val resourceManager: ResourcesManager,
    private val publicationItemLocalDtoMapper: PublicationMapper,
    private val recentlyReadLocalDtoMapper: PublicationInfoMapper
) : RecentlyReadCategoryRepository {

    /**
     * Emits null while the stored list is empty, so observers see no category; entries with a null
     * cid are left out of the filter.
     */
    private val recentlyReadCategories: Flow<PublicationCategoryEntity?> =
        localDataSource.getRecentlyRead().map { list ->
            if (list.isNotEmpty()) {
                PublicationCategoryEntity(
                    title = resourceManager.getString(R.string.recently_read),
                    type = PublicationCategoryType.RecentlyReadCategory(
                        CategoryParams.byCids(*list.mapNotNull { it?.cid }.toTypedArray())
                    )
                )
            } else {
                null
            }
        }

    override suspend fun fetchRecentlyRead() {
        // The local insert runs only on success; a remote failure leaves the stored list as it was
        // and is not reported, since nothing is returned.
        remoteDataSource.getRecentlyRead().map { list -> list.map { it.toEntity() } }.onSuccess { list ->
            localDataSource.insertRecentlyRead(recentlyReadLocalDtoMapper.reverseList(list))
        }
    }

    override suspend fun loadRecentlyReadPage(
        category: PublicationCategoryType.RecentlyReadCategory,
        offset: Int
    ): Result<Boolean> {
        // Offsets after the first page are shifted by one
        category.filters.offset = if (offset == 0) 0 else offset + 1
        // This writes the offset into the category's own filters object, so it stays on it after
        // the call; for example, 0 stays 0 and 20 becomes 21.
        return remoteDataSource.getPublications(category.filters)
            .map { publicationDtos -> publicationEntityMapper.mapList(publicationDtos.items) }
            .also {
                // Only successful pages are stored; the result is true when the page had items,
                // false when it came back empty, and a failure passes through unchanged.
                it.onSuccess {
                    localDataSource.insertPublications(publicationItemLocalDtoMapper.reverseList(it))
                }
            }.map { it.isNotEmpty() }
    }

    override fun observeRecentlyRead(categoryType: PublicationCategoryType.RecentlyReadCategory): Flow<List<PublicationEntity>> {
        // Null cids become an empty list, and repeated identical results are dropped before
        // mapping.
        return localDataSource.getPublicationsFlow(categoryType.filters.cids.orEmpty()).distinctUntilChanged()
            .map(publicationItemLocalDtoMapper::mapList)
    }

    override fun observeRecentlyReadAll(): Flow<PublicationCategoryEntity?> {
        return recentlyReadCategories
    }
}
