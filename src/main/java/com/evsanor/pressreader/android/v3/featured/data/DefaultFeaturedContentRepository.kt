/*
 * Serves featured content from a remote data source and keeps it in memory: hotspot items as a
 * Resource state, recommended publications as a list, and the documents from the last hotspot
 * fetch. When hotspots are enabled, a hotzone observer empties the hotspot and recommended caches
 * on each status change and posts a list-changed event, so the next calls fetch again. Fetching
 * recommended items also sends their cids to the newspaper provider and posts a featured-changed
 * event when that call reports an update.
 */
package com.evsanor.pressreader.android.v3.featured.data

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.events.PublicationFeaturedChanged
import com.evsanor.pressreader.android.core.events.PublicationListChanged
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.hotzone.model.Status
import com.evsanor.pressreader.android.core.isUninitialized
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.mapResult
import com.evsanor.pressreader.android.v3.featured.data.dataSource.FeaturedContentRemoteDataSource
import com.evsanor.pressreader.android.v3.featured.data.model.FeaturedContentDto
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class DefaultFeaturedContentRepository(
    private val featuredContentRemoteDataSource: FeaturedContentRemoteDataSource,
    private val appConfiguration: AppConfiguration,
    hotzoneController: HotzoneController,
    compositeDisposable: CompositeDisposable
) : FeaturedContentRepository {

    /**
     * Starts as null, so the first non-null status reported counts as a change.
     */
    private var currentHotSpotStatus: Status? = null

    private val hotzoneObserver = HotzoneController.HotzoneObserver { pair ->
        if (pair.first != currentHotSpotStatus) {
            currentHotSpotStatus = pair.first
            // The caches are emptied before the event is posted, so listeners that reload get
            // fresh data.
            clearCache()
            RxBus.getDefault().postEvent(PublicationListChanged())
        }
    }

    init {
        if (isHotSpotEnabled()) {
            // The observer is registered only if hotspots are enabled when the repository is
            // built, and it is released through the caller's composite disposable.
            compositeDisposable.add(hotzoneController.registerObserver(hotzoneObserver))
        }
    }

    private fun getService(): Service? = if (ServiceLocator.getInstance()
            .serviceReachability.isOfflineAvailable()
    )
        ServiceLocator.getInstance().serviceManager.offlineServices.first()
    else
        ServiceLocator.getInstance().serviceManager.primaryService

    private fun isHotSpotEnabled(): Boolean = appConfiguration.features.isHotspotsEnable

    private var cachedRecommendedPublications: List<FeaturedContentEntity.Publication>? = null

    override var cachedDocuments: List<FeaturedContentEntity.Document> = emptyList()
        private set

    override fun clearCache() {
        _featuredHotSpotPublications = Resource.Uninitialized()
        cachedRecommendedPublications = null
    }

    /**
     * Without a keyword this returns an empty list, not every document; with "times", a title "The
     * Times" matches because case is ignored.
     */
    override fun getCachedDocuments(filter: NewspaperFilter): List<FeaturedContentEntity.Document> =
        filter.filterKeyword?.let { keyword ->
            cachedDocuments.filter { it.title.contains(keyword, ignoreCase = true) }
        }.orEmpty()

    /**
     * Any state other than Uninitialized (loading, loaded or error) returns success at once, so an
     * error stays until clearCache. A failed fetch still emits success, and its message is only
     * visible through featuredHotSpotPublications.
     */
    override suspend fun getHotSpotFeaturedPublications(onCompletion: () -> Unit): Flow<Result<Unit>> =
        if (_featuredHotSpotPublications.isUninitialized().not())
            flowOf(Result.success(Unit))
        else {
            // The state is set when this is called, before the flow is collected, so a second call
            // made in between returns success without fetching.
            _featuredHotSpotPublications = _featuredHotSpotPublications.toLoading()
            getHotSpotFeaturedPublications().onEach { result ->
                _featuredHotSpotPublications = result.getOrNull()
                    ?.let { _featuredHotSpotPublications.toLoaded(it) }
                    ?: _featuredHotSpotPublications.toError(result.exceptionOrNull()?.message.orEmpty(), false)
                // This runs once for each result, whether it succeeded or failed.
                onCompletion()
            }.map { Result.success(Unit) }
        }

    override suspend fun getHotSpotFeaturedPublications(): Flow<Result<List<FeaturedContentEntity>>> =
        featuredContentRemoteDataSource.getFeaturedContentHotSpot().mapResult { items ->
            // Documents are kept only when they offer a PDF format; other items are always kept
            val publications = items.items?.filter { item ->
                if (item is FeaturedContentDto.Document) {
                    (item.data.formats?.count { it.contentType.equals("application/pdf") } ?: 0) > 0
                } else {
                    true
                }
            }?.map { it.toEntity() }.orEmpty()
            // Each successful fetch replaces this list, and clearCache does not reset it.
            cachedDocuments = publications.filterIsInstance<FeaturedContentEntity.Document>()
            publications
        }

    override fun getCachedDocumentById(id: Int): FeaturedContentEntity.Document? = cachedDocuments.find { it.id == id }

    override suspend fun getDocument(id: Int): Flow<Result<FeaturedContentEntity.Document>> =
        featuredContentRemoteDataSource.getDocument(id).mapResult {
            // The fetched item must map to a Document entity, or the cast throws.
            it.toEntity() as FeaturedContentEntity.Document
        }

    private var _featuredHotSpotPublications: Resource<List<FeaturedContentEntity>> =
        Resource.Uninitialized()

    override val featuredHotSpotPublications: Resource<List<FeaturedContentEntity>>
        get() = _featuredHotSpotPublications

    override suspend fun getRecommendedPublications(): Flow<Result<List<FeaturedContentEntity.Publication>>> {
        // The var is copied to a local so the null check holds for the return.
        val cached = cachedRecommendedPublications
        return if (cached != null)
            flowOf(Result.success(cached))
        else
            featuredContentRemoteDataSource.getFeaturedContentRecommended()
                .onEach { result ->
                    result.getOrNull()?.let {
                        // Items without a cid are left out; the Boolean result says whether the
                        // featured set changed.
                        val isFeaturedCidsUpdated = ServiceLocator.getInstance().newspaperProvider
                            .updateFeatured(
                                it.items?.filter { item -> item.data.cid != null }?.map { item -> item.data.cid },
                                getService()
                            )
                        if (isFeaturedCidsUpdated) {
                            RxBus.getDefault().postEvent(PublicationFeaturedChanged())
                        }
                    }
                }
                .mapResult {
                    // The provider update above has already run by the time items are mapped to
                    // entities.
                    it.items?.map { item -> item.data.toEntity() }.orEmpty()
                }
                .onEach {
                    // Only a successful fetch is cached, so a failed one is requested again on the
                    // next call.
                    it.getOrNull()?.let { list -> cachedRecommendedPublications = list }
                }
    }
}
