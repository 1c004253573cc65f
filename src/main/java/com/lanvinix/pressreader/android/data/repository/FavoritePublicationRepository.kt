/*
 * Keeps the user's favorite publications in step between a remote service and a local store, and
 * exposes them as flows. Each write goes to the remote source first, and the local store changes
 * only when that call succeeds. The shared favorites flow turns the locally stored favorite cids
 * into one category entity, or null when there are none. Publication pages for that category are
 * fetched remotely, written locally, and then observed from the local store.
 */
package com.lanvinix.pressreader.android.data.repository

import app.catalog.CategoryParams
import app.catalog3.ArticleRepository
import app.catalog3.LibraryRepository
import app.data.local.FavoriteLocalDto
import catalog.repository.FavoriteCategoryRepository
import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.ResourcesManager
import com.lanvinix.pressreader.android.data.api.mapper.publication.PublicationItemMapper
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationMapper
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import favorites.FavoriteLocalDataSource
import favorites.FavoriteRemoteDataSource
import javax.inject.Inject
import publication.PublicationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class FavoritePublicationRepository @Inject constructor(
    private val favoriteRemoteDataSource: FavoriteRemoteDataSource,
    private val favoriteLocalDataSource: FavoriteLocalDataSource,
    private val resourceManager: ResourcesManager,
    private val publicationRemoteDataSource: ArticleRepository,
    private val publicationLocalDataSource: LibraryRepository,
    private val publicationItemLocalDtoMapper: PublicationMapper,
    private val publicationEntityMapper: PublicationItemMapper
) : FavoriteCategoryRepository {

    // Built once; emits null while there are no favorites
    private val favorites: Flow<PublicationCategoryEntity?> =
        favoriteLocalDataSource.getFavorites().map {
            // Cids are passed to CategoryParams.byCids in their stored order. An empty list yields
            // null, so observers see no favorites category at all.
            if (it.isNotEmpty()) PublicationCategoryEntity(
                title = resourceManager.getString(R.string.my_publications),
                type = PublicationCategoryType.FavoriteCategory(CategoryParams.byCids(*it.map { i -> i.cid }.toTypedArray()))
            ) else null
        }

    override fun observeFavorites(): Flow<PublicationCategoryEntity?> {
        return favorites
    }

    override suspend fun fetchFavorites() {
        // On a failed remote call nothing is written locally, and the failure is dropped because
        // this method returns nothing.
        favoriteRemoteDataSource.getMyNewspapers().map { r -> r.map { it.toDomain() } }
            .onSuccess {
                // Every cid from the remote list is added. This path never removes local favorites
                // that the remote list no longer contains.
                favoriteLocalDataSource.addFavorites(it.map { p -> FavoriteLocalDto(cid = p.cid) })
            }
    }

    override fun observeFavoritesFor(cid: String): Flow<Boolean> {
        // Emits true while a local row exists for the cid.
        return favoriteLocalDataSource.observeFavorite(cid).map { it != null }
    }

    override suspend fun deleteFavorite(cid: String) {
        // The local row is removed only after the remote delete succeeds.
        favoriteRemoteDataSource.deleteMyNewspaper(cid = cid)
            .onSuccess {
                favoriteLocalDataSource.removeFavorite(cid)
            }
    }

    override fun observeFavorite(categoryType: PublicationCategoryType.FavoriteCategory): Flow<List<PublicationEntity>> {
        // Null cids become an empty list. distinctUntilChanged skips equal emissions before they
        // are mapped.
        return publicationLocalDataSource.getPublicationsFlow(categoryType.filters.cids.orEmpty()).distinctUntilChanged()
            .map(publicationItemLocalDtoMapper::mapList)
    }

    override suspend fun removeFavorite(cid: String) {
        favoriteRemoteDataSource.addByCid(cid)
            .onSuccess {
                favoriteLocalDataSource.addFavorite(FavoriteLocalDto(cid = cid))
            }
    }

    override suspend fun updateFavoritePosition(
        category: PublicationCategoryType.FavoriteCategory,
        position: Int
    ): Result<Boolean> {
        // Position 0 gives offset 0, and position 5 gives offset 6. The caller's filters object is
        // changed in place.
        category.filters.offset = (if (position == 0) 0 else position + 1)
        return publicationRemoteDataSource.getPublications(category.filters)
            .map { publicationEntityMapper.mapList(it.items) }
            .onSuccess {
                // Fetched items are stored locally first. The result is true when the page is
                // non-empty, and a failure passes through unchanged.
                publicationLocalDataSource.insertPublications(
                    publicationItemLocalDtoMapper.reverseList(
                        it
                    )
                )
            }.map { it.isNotEmpty() }
    }
}
