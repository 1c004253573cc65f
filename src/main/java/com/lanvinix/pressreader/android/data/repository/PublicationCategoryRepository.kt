/*
 * Keeps locally stored catalog categories and publications in step with a remote source, and
 * exposes what is stored as flows. fetchGeneral stores the root catalog and loadGeneralPage stores
 * one page of a category's publications. The observe methods only read flows from localDataSource,
 * so observers see data only after one of those two calls has stored it. Each observed flow is a
 * hand-written Flow wrapper: its collector casts the raw emitted value to a list, maps it and
 * passes the result on, and distinctUntilChanged first drops consecutive equal emissions.
 */
package com.lanvinix.pressreader.android.data.repository

import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.ResourcesManager
import com.lanvinix.pressreader.android.data.api.mapper.publication.PublicationItemMapper
import com.lanvinix.pressreader.android.data.api.model.publication.PublicationsResponseDto
import com.lanvinix.pressreader.android.data.database.mapper.ArticleMapper
import com.lanvinix.pressreader.android.data.database.mapper.publication.PublicationMapper
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import app.catalog3.ArticleRepository
import app.catalog3.LibraryRepository
import app.catalog3.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import app.catalog2.CatalogRootItemMapper
import catalog.model.CatalogRootCategoryEntity
import app.catalog.CategoryParams
import catalog.repository.GeneralCategoryRepository

class PublicationCategoryRepository @Inject constructor(
    private val remoteDataSource: ArticleRepository,
    private val localDataSource: LibraryRepository,
    private val catalogResourcesRemoteDataSource: ProfileRepository,
    private val catalogRootItemMapper: CatalogRootItemMapper,
    private val publicationEntityMapper: PublicationItemMapper,
    private val publicationItemLocalDtoMapper: PublicationMapper,
    private val catalogRootItemCategoryLocalDtoMapper: ArticleMapper,
    private val resourceManager: ResourcesManager
) : GeneralCategoryRepository {

    /**
     * Returns null when no root category has the given slug; otherwise wraps it as a
     * GeneralCategory whose filters come from that root item.
     */
    private fun findTopCategory(
        rootCategories: List<CatalogRootCategoryEntity>,
        slug: String
    ): PublicationCategoryEntity? {
        val rootItem = rootCategories.find { it.slug == slug }
        return if (rootItem == null) {
            null
        } else {
            // Only "newspapers" gets the newspaper title; any other slug gets the magazine title,
            // so "magazines" resolves to top_magazines.
            val title = if (slug == "newspapers") {
                R.string.top_newspapers
            } else {
                R.string.top_magazines
            }

            PublicationCategoryEntity(
                title = resourceManager.getString(title),
                type = PublicationCategoryType.GeneralCategory(
                    id = rootItem.categoryId,
                    slug = rootItem.slug,
                    filters = CategoryParams.byCategory(rootItem)
                )
            )
        }
    }

    /**
     * Created once with the repository and returned by every observeTrending call. The wrapper
     * keeps no state between collections, so each collect call collects the source again.
     */
    private val magazineCategory = MagazineCategoryFlow(
        localDataSource.getPublicationTypes().distinctUntilChanged()
    )

    /**
     * Declared inner because its collector needs the repository's mapper and findTopCategory.
     */
    private inner class MagazineCategoryFlow(
        private val source: Flow<Any?>
    ) : Flow<PublicationCategoryEntity?> {
        override suspend fun collect(collector: FlowCollector<PublicationCategoryEntity?>) {
            val magazineCollector = MagazineCategoryCollector(collector)
            source.collect(magazineCollector)
        }

        private inner class MagazineCategoryCollector(
            private val collector: FlowCollector<PublicationCategoryEntity?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The emitted value must be a list the mapper accepts. When the list holds no
                // "magazines" entry, null is emitted, so observers can tell the category is absent
                // rather than just waiting.
                val entities = catalogRootItemCategoryLocalDtoMapper.mapList(value as List<Nothing>)
                val magazineCategory = findTopCategory(entities, "magazines")
                collector.emit(magazineCategory)
            }
        }
    }

    /**
     * Same shape as magazineCategory, but selects the "newspapers" root category and backs
     * observeFeatured.
     */
    private val newspaperCategory = NewspaperCategoryFlow(
        localDataSource.getPublicationTypes().distinctUntilChanged()
    )

    private inner class NewspaperCategoryFlow(
        private val source: Flow<Any?>
    ) : Flow<PublicationCategoryEntity?> {
        override suspend fun collect(collector: FlowCollector<PublicationCategoryEntity?>) {
            val newspaperCollector = NewspaperCategoryCollector(collector)
            source.collect(newspaperCollector)
        }

        private inner class NewspaperCategoryCollector(
            private val collector: FlowCollector<PublicationCategoryEntity?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val entities = catalogRootItemCategoryLocalDtoMapper.mapList(value as List<Nothing>)
                val newspaperCategory = findTopCategory(entities, "newspapers")
                collector.emit(newspaperCategory)
            }
        }
    }

    // Fetches one page of the category and stores it locally on success.
    private suspend fun loadCategory(
        category: PublicationCategoryType.GeneralCategory
    ): Result<PublicationsResponseDto> {
        // The filters, including any offset set by loadGeneralPage, decide which page is
        // requested.
        val result = remoteDataSource.getPublications(category.filters)

        // A failed request is passed back unchanged and nothing is written locally.
        return if (result.isFailure) {
            result
        } else {
            result.getOrThrow().let { response ->
                val catalogEntities = publicationEntityMapper.mapList(response.items)
                // Remote DTOs are first mapped to domain entities, and then reversed into the
                // local storage format.
                val dtos = publicationItemLocalDtoMapper.reverseList(catalogEntities)
                // Stored rows are tied to the category ids taken from the same filters used for
                // the request.
                localDataSource.updatePublicationCategories(dtos, category.filters.idList())
            }

            // The caller receives the network result, not the outcome of the local write.
            result
        }
    }

    override suspend fun fetchGeneral() {
        // Runs before the root catalog request, and its outcome does not stop the rest of the
        // method.
        catalogResourcesRemoteDataSource.loadUrls()
        val rootResult = remoteDataSource.getRootCatalog()
        // A failed root request leaves the stored categories as they were, and no error reaches
        // the caller.
        if (rootResult.isSuccess) {
            rootResult.map { rootCatalog ->
                val entities = catalogRootItemMapper.map(rootCatalog.items)
                val categories = catalogRootItemCategoryLocalDtoMapper.reverseList(entities)
                localDataSource.insertCategories(categories)
            }
        }
    }

    /**
     * Reacts only to whether any categories are stored, not to what they contain.
     */
    private val categoryButtons = CategoryButtonsFlow(
        localDataSource.getCategories().distinctUntilChanged()
    )

    /**
     * Not inner, because turning a list into a marker needs no repository members.
     */
    private class CategoryButtonsFlow(
        private val source: Flow<Any?>
    ) : Flow<PublicationCategoryEntity?> {
        override suspend fun collect(collector: FlowCollector<PublicationCategoryEntity?>) {
            val rootCollector = CategoryButtonsCollector(collector)
            source.collect(rootCollector)
        }

        private class CategoryButtonsCollector(
            private val collector: FlowCollector<PublicationCategoryEntity?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A non-empty list yields a CategoryButtons marker entity with no GeneralCategory
                // data; an empty list yields null, so the buttons can be hidden.
                val isFilled = (value as List<*>).isNotEmpty()
                val flag = if (isFilled) {
                    PublicationCategoryEntity(
                        type = PublicationCategoryType.CategoryButtons
                    )
                } else {
                    null
                }
                collector.emit(flag)
            }
        }
    }

    override fun observeGeneralCategories(): Flow<PublicationCategoryEntity?> =
        categoryButtons

    override suspend fun loadGeneralPage(
        category: PublicationCategoryType.GeneralCategory,
        page: Int
    ): Result<Boolean> {
        // The offset is written into the caller's filters object, so loadCategory reads it there
        // and it stays set on that object after the call.
        category.filters.offset = if (page == 0) 0 else page + 1

        // True when the page had items, so a caller can stop paging on false; a failure passes
        // through as a failed Result.
        return loadCategory(category).map { response -> response.items.isNotEmpty() }
    }

    /**
     * Two stages: CategoriesFlow turns stored rows into root category entities, and
     * CategoryEntitiesFlow turns those into displayable categories.
     */
    private val categoryEntities = CategoryEntitiesFlow(
        CategoriesFlow(
            source = localDataSource.getCategories().distinctUntilChanged()
        )
    )

    /**
     * Inner, because it needs the repository's mapper; the second stage needs no repository
     * members.
     */
    private inner class CategoriesFlow(
        private val source: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            val categoriesCollector = CategoriesCollector(collector)
            source.collect(categoriesCollector)
        }

        private inner class CategoriesCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val catalogCategories =
                    catalogRootItemCategoryLocalDtoMapper.mapList(value as List<Nothing>)
                collector.emit(catalogCategories)
            }
        }
    }

    private class CategoryEntitiesFlow(
        private val source: Flow<Any?>
    ) : Flow<List<PublicationCategoryEntity>>{
        override suspend fun collect(collector: FlowCollector<List<PublicationCategoryEntity>>) {
            val categoryEntitiesCollector = CategoryEntitiesCollector(collector)
            source.collect(categoryEntitiesCollector)
        }

        private class CategoryEntitiesCollector(
            private val collector: FlowCollector<List<PublicationCategoryEntity>>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The title comes from displayName and the slug is left unset, unlike the top
                // categories built by findTopCategory.
                val entities = (value as List<CatalogRootCategoryEntity>).map {
                    PublicationCategoryEntity(
                        title = it.displayName,
                        type = PublicationCategoryType.GeneralCategory(
                            id = it.categoryId,
                            filters = CategoryParams.byCategory(it)
                        )
                    )
                }
                collector.emit(entities)
            }

        }
    }

    override fun observeGeneral(): Flow<List<PublicationCategoryEntity>> =
        categoryEntities

    /**
     * Builds a new flow on every call, since the query depends on the given filters; the other
     * observe methods return flows created once.
     */
    override fun observeGeneralCategory(categoryType: PublicationCategoryType.GeneralCategory): Flow<Any?> {
        val localData = localDataSource.getFilteredPublications(categoryType.filters)
        val flow = localData.distinctUntilChanged()
        return PublicationsByCategoryFlow(flow)
    }

    private inner class PublicationsByCategoryFlow(
        private val source: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            val publicationsCollector = PublicationsByCategoryCollector(collector)
            source.collect(publicationsCollector)
        }

        private inner class PublicationsByCategoryCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Each emission is a full list of stored publications matching the filters, mapped
                // from the local format.
                val publications = publicationItemLocalDtoMapper.mapList(value as List<Nothing>)
                collector.emit(publications)
            }
        }
    }

    /**
     * Does the same mapping as CategoriesFlow but stops at root category entities, and backs
     * observeLatest.
     */
    private val rootCategories = RootCategoriesFlow(
        localDataSource.getCategories().distinctUntilChanged()
    )

    private inner class RootCategoriesFlow(
        private val source: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            val rootCollector = RootCategoriesCollector(collector)
            source.collect(rootCollector)
        }

        private inner class RootCategoriesCollector(
            private val collector: FlowCollector<Any?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val catalogCategories =
                    catalogRootItemCategoryLocalDtoMapper.mapList(value as List<Nothing>)
                collector.emit(catalogCategories)
            }
        }
    }

    override fun observeLatest(): Flow<Any?> =
        rootCategories

    /**
     * Emits null until a "magazines" root category has been stored by fetchGeneral.
     */
    override fun observeTrending(): Flow<PublicationCategoryEntity?> =
        magazineCategory

    /**
     * Emits null until a "newspapers" root category has been stored by fetchGeneral.
     */
    override fun observeFeatured(): Flow<PublicationCategoryEntity?> =
        newspaperCategory
}
