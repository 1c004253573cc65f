package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.createCategoryFilter
import com.evsanor.pressreader.android.core.catalog.createFeaturedByFilter
import com.evsanor.pressreader.android.core.catalog.createLinkedServiceFilter
import com.evsanor.pressreader.android.core.catalog.createMyDownloadedFilter
import com.evsanor.pressreader.android.core.catalog.createMyPublicationFilter
import com.evsanor.pressreader.android.core.catalog.createRecommendedFilter
import com.evsanor.pressreader.android.core.catalog.sortCategories
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.Section
import com.evsanor.pressreader.android.publications.model.toNewspaperFilterSortType
import com.evsanor.pressreader.android.publications.repository.CategoriesRepository
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.utils.extensions.mapResult
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class PublicationsHubViewModel : ViewModel(), BasePublicationsFilterableViewModel {

    private val resourcesManager: ResourcesManager = ServiceLocator.getInstance().resourcesManager

    private var featuredPublications: HubItemView.FeaturedPublications? = null

    internal val featuredContentRepository: FeaturedContentRepository =
        FeaturedContentRepository(serviceProvider = { ServiceLocator.getInstance().serviceManager.currentService })

    private val getCoBrandingUseCases = GetCoBrandingUseCases(ServiceLocator.getInstance().coBrandingRepository)

    private val categoriesRepository: CategoriesRepository = CategoriesRepository()

    private val filteredNewspapers: FilteredNewspapersRepository = FilteredNewspapersRepository()

    private val presentIssueAsExemplar: Boolean =
        ServiceLocator.getInstance().appConfig.publications.presentIssueAsExemplar

    private var localStoreFilters: Resource<LocalStoreFilters> = Resource.Loading()

    /**
     * Returns true while data for these sections is still loading. The categories are read before
     * the load is triggered, and the callback rebuilds the sections once they arrive.
     */
    private fun addCategoriesSections(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        val categories = categoriesRepository.categories.data()
        categoriesRepository.loadCategoriesIfNeeded {
            rebuildSections()
        }
        // This initial value only survives when no category section is added. Each added section
        // replaces it with its own loading state.
        var loading = categoriesRepository.categories is Resource.Loading
        if (!categories.isNullOrEmpty()) {

            val defaultSort = config.sort.toNewspaperFilterSortType()
            val sort = config.subConfig?.sort?.toNewspaperFilterSortType() ?: defaultSort

            val sortedCategories = sortCategories(categories, defaultSort)
            for (category in sortedCategories) {
                // With a Cid filter, only the category whose display name equals that cid is kept.
                // All other categories are skipped.
                if (config.cidFilter is CidFilter.Cid && config.cidFilter?.asCid()?.cid != category.displayName) {
                    continue
                }

                val filter = createCategoryFilter(category = category, sort = sort).apply {
                    // Supplements are hidden for every cid filter except All.
                    this.skipSupplements = config.cidFilter !is CidFilter.All
                    this.skipSupplementsSelection = config.cidFilter !is CidFilter.All
                }

                loading = addPublicationSection(sections, filter, config)
                // Stops at the first category still loading. With categories A, B and C, if B is
                // loading, C is not added and true is returned.
                if (loading) {
                    break
                }
            }
        }

        return loading
    }

    private fun addCoBrandingSection(sections: MutableList<HubItemView<*>>): Boolean {
        // Null means the configuration has not arrived yet. A failed Result adds no section and is
        // not requested again.
        if (cachedCoBrandingConfiguration != null) {
            cachedCoBrandingConfiguration?.getOrNull()?.let {
                sections.add(HubItemView.CoBranding(it))
            }
        } else {
            // The configuration is loaded once; the sections are rebuilt when it arrives
            viewModelScope.launch(Dispatchers.Default) {
                getCoBrandingUseCases.getCoBrandingConfiguration()
                    .mapResult { it.toUI() }
                    .collectLatest {
                        cachedCoBrandingConfiguration = it
                        rebuildSections()
                    }
            }
        }
        // The co-branding section never reports loading.
        return false
    }

    private fun addCommonFilterButtons(sections: MutableList<HubItemView<*>>): Boolean {
        // An empty filter list adds nothing, but the loading state is still returned.
        localStoreFilters.data()?.items?.let {
            if (it.isNotEmpty()) {
                val list = it.map { HubItem.Filter(it) }
                sections.add(HubItemView.Filters(list))
            }
        }

        return localStoreFilters.isLoading()
    }

    private fun addDownloadSection(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        val filter = createMyDownloadedFilter(config.sort.toNewspaperFilterSortType())
        return addPublicationSection(sections, filter, config)
    }

    private fun addFeaturedByHotSpotSection(sections: MutableList<HubItemView<*>>): Boolean {
        val service = getService() ?: return false

        // The hotspot carousel is built only while a hotspot is active or the current service is
        // offline.
        if (isHotspotActive() || service.isOffline()) {
            if (cachedNotificationTitles != null) {
                val featuredCarouselTitle = cachedNotificationTitles?.getOrNull()?.featuredCarouselTitle.orEmpty()
                val sponsorBy = cachedNotificationTitles?.getOrNull()?.sponsorBy.orEmpty()
                val upsellTitle = if (service.isOffline()) {
                    resourcesManager.getString(R.string.documents)
                } else {
                    sponsorBy
                }
                // Publications without a cid contribute an empty string.
                val cids = featuredContentRepository.featuredHotSpotPublications.data()
                    ?.filterIsInstance<FeaturedContentEntity.Publication>()?.map { it.cid.orEmpty() }
                    ?: emptyList()

                val filter =
                    createFeaturedByFilter(
                        featuredTitle = upsellTitle,
                        cids = cids
                    )

                val featuredContent = getFeaturedContentByFilter()

                // True while the hotspot publications load or when there is content. Otherwise
                // neither the header nor the row is added.
                val isEmptyFeaturedHotSpotData = featuredContentRepository.featuredHotSpotPublications.isLoading() ||
                    featuredContent.isNotEmpty()
                if (isEmptyFeaturedHotSpotData) {
                    // A configured carousel title wins. Otherwise the offline or "featured by"
                    // string is used.
                    val newTitle =
                        featuredCarouselTitle.ifEmpty {
                            if (service.isOffline()) {
                                resourcesManager.getString(R.string.documents)
                            } else {
                                resourcesManager.getString(R.string.featured_by)
                            }
                        }
                    sections.add(
                        HubItemView.FeaturedPublicationsHeader(
                            filter = HubItem.NewspaperFilter(filter),
                            title = newTitle,
                            subtitle =
                            if (featuredCarouselTitle.isEmpty() &&
                                !service.isOffline()
                            ) {
                                sponsorBy
                            } else {
                                ""
                            },
                            fromHotSpot = true
                        )
                    )
                    // While loading, a single Empty entry stands in as a placeholder row.
                    if (featuredContentRepository.featuredHotSpotPublications.isLoading()) {
                        val emptyFeaturedContent = HubItem.FeaturedContent(content = FeaturedContentEntity.Empty)
                        sections.add(HubItemView.FeaturedContentRow(listOf(emptyFeaturedContent), presentIssueAsExemplar, filter))
                    } else {
                        sections.add(HubItemView.FeaturedContentRow(featuredContent, presentIssueAsExemplar, filter))
                    }
                }
            } else {
                // The notification titles are loaded once; the sections are rebuilt when they arrive
                viewModelScope.launch(Dispatchers.Default) {
                    getCoBrandingUseCases.getNotificationTitles()
                        .mapResult { it.toUI() }
                        .onEach {
                            cachedNotificationTitles = it
                        }
                        .flatMapLatest {
                            rebuildSections()
                            flowOf(Unit)
                        }.collect()
                }
            }
        }
        // This section never reports loading.
        return false
    }

    private fun addFeaturedSection(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        // Featured publications
        val service = getService()
        var featuredPubs: Resource<List<Newspaper>>? = null

        if (service != null) {
            val filter = createRecommendedFilter()
            filter.service = service

            featuredPubs = filteredNewspapers.loadForFilterIfNeeded(filter) {
                rebuildSections()
            }

            // An empty result keeps the previous featured row until the load has finished. The row
            // is cleared only once the load has completed empty.
            val newspapers = getHubNewspapersByFilter(filter)
            if (newspapers.isNotEmpty()) {
                featuredPublications = HubItemView.FeaturedPublications(newspapers, presentIssueAsExemplar, filter)
            } else if (featuredPubs.isLoaded()) {
                featuredPublications = null
            }

            featuredPublications?.let {
                // The header is optional, but the row itself is always added when present.
                if (config.show_title) {
                    sections.add(
                        HubItemView.PublicationsHeader(HubItem.NewspaperFilter(filter), filter.title, config.seeAll, config.new, isPromotion = config.standout)
                    )
                }
                sections.add(it)
            }
        }
        // Reports loading only when nothing can be shown yet.
        return featuredPubs.isLoading() && featuredPublications == null
    }

    private fun addLatestIssuesSections(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        // A missing cid filter behaves as All. Main is built the same way as All.
        val cidFilter = config.cidFilter ?: CidFilter.All
        return when (cidFilter) {
            is CidFilter.Cid -> addPublicationSectionByCid(sections, cidFilter.cid, config)
            is CidFilter.All -> addPublicationsForNewspapers(sections, config)
            is CidFilter.Main -> addPublicationsForNewspapers(sections, config)
        }
    }

    private fun addLinkedServicesSections(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        var loading = false
        // Only non-primary, online services get a section, one per service.
        val linkedServices = getServices().filter {
            !it.isPrimary && !it.isOffline
        }

        for (service in linkedServices) {
            val filter = createLinkedServiceFilter(service = service, sort = config.sort.toNewspaperFilterSortType()).apply {
                skipSupplements = config.cidFilter !is CidFilter.All
                skipSupplementsSelection = config.cidFilter !is CidFilter.All
            }
            loading = addPublicationSection(sections, filter, config, listOf(service))
            // Later services are not added while an earlier one is still loading.
            if (loading) {
                break
            }
        }

        return loading
    }

    private fun addMyPublicationSection(sections: MutableList<HubItemView<*>>, config: Section): Boolean {
        val filter = createMyPublicationFilter(sort = config.sort.toNewspaperFilterSortType())

        // Despite its name, this holds every service from the service manager. Combined mode
        // builds one section across all of them.
        val emptyList = ServiceLocator.getInstance().serviceManager.getServices()
        return if (config.isCombined) {
            addPublicationSection(sections, filter, config, emptyList)
        } else {
            // Non-combined mode builds sections per favorite newspaper.
            addPublicationsForFavoriteNewspapers(sections, filter, config)
        }
    }

    /**
     * Null means the value has not arrived yet. These fields are written from a Default-dispatcher
     * coroutine before the rebuild.
     */
    internal var cachedCoBrandingConfiguration: Result<CoBrandingConfigurationItem>? = null
    internal var cachedNotificationTitles: Result<NotificationTitlesItem>? = null
}
