package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.createRecentlyReadFilter
import com.evsanor.pressreader.android.core.catalog.createTodayEditionsFilter
import com.evsanor.pressreader.android.core.catalog.createTopMagazinesFilter
import com.evsanor.pressreader.android.core.catalog.createTopNewspapersFilter
import com.evsanor.pressreader.android.core.catalog.sortCategories
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.localstore.LocalStoreMainRepository
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.CidFilter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.Mode
import com.evsanor.pressreader.android.publications.model.Section
import com.evsanor.pressreader.android.publications.model.toNewspaperFilterSortType
import com.evsanor.pressreader.android.publications.repository.CategoriesRepository
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository

class PublicationsHubViewModel(
    private val appConfig: AppConfiguration,
    private val resourcesManager: ResourcesManager,
    //region DI
    private val categoriesRepository: CategoriesRepository,
    private val latestIssues: LatestIssuesRepository,
    private val filteredNewspapers: FilteredNewspapersRepository
) : ViewModel(), BasePublicationsFilterableViewModel {

    private var localStoreFilters: Resource<LocalStoreFilters> = Resource.Empty()
    /**
     * Issues are presented as exemplars only when the account does not show the archive.
     */
    private val presentIssueAsExemplar = !appConfig.accountSettings.showArchive

    override val filterLiveData = MutableLiveData(FilterData())

    private var unlimitedMode = false

    /**
     * Adds an optional header and a grid or row of newspapers for `filter`. It returns whether the
     * newspapers for that filter are still loading.
     */
    @Suppress("SameParameterValue")
    private fun addPublicationSection(
        sections: MutableList<HubItemView<*>>,
        filter: NewspaperFilter,
        config: Section,
        services: List<Service>? = getService() ?.let { listOf(it) }
    ): Boolean {
        // Stays null when no services are available, so the result then reflects
        // `isLoading(null)`.
        var newspapers: Resource<List<Newspaper>>? = null
        if (services != null) {
            filter.services = services
            // Each builder passes `rebuildSections` as its load callback, so sections are rebuilt
            // from the loaded data.
            newspapers = filteredNewspapers.loadForFilterIfNeeded(filter) {
                rebuildSections()
            }

            val newspaperItems = getHubNewspapersByFilter(filter)
            if (newspaperItems.isNotEmpty()) {
                if (config.show_title) {
                    val columnsCount = resourcesManager.getInteger(R.integer.publications_column_count)
                    // The "see all" link shows whenever the catalog presents lists as archives.
                    // Otherwise it needs `config.seeAll` and more items than one row plus one;
                    // with 3 columns, at least 5 newspapers.
                    val seeAllVisible =
                        appConfig.catalogSettings.publicationListAsArchive
                                || (config.seeAll && newspaperItems.size > columnsCount + 1)

                    val header = HubItemView.PublicationsHeader(
                        HubItem.NewspaperFilter(filter),
                        resolveTitle(config, filter.title),
                        seeAllVisible,
                        config.new,
                        config.standout
                    )
                    sections.add(header)
                }
                if (config.mode == Mode.Grid)
                    sections.add(
                        HubItemView.PublicationsGrid(
                            newspaperItems,
                            presentIssueAsExemplar,
                            filter
                        )
                    )
                else
                    sections.add(
                        HubItemView.PublicationsSection(
                            newspaperItems,
                            presentIssueAsExemplar,
                            filter
                        )
                    )
            }
        }
        return isLoading(newspapers)
    }

    /**
     * Adds sections for the latest issues of one cid. It returns false without a service,
     * otherwise whether those issues are loading.
     */
    private fun addPublicationSectionByCid(
        sections: MutableList<HubItemView<*>>,
        cid: String,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        if (service == null) {
            return false
        }
        val latestIssuesResource = latestIssues.loadLatestIssuesIfNeeded(service to cid) {
            rebuildSections()
        }

        val newspapers = latestIssuesResource ?.data() ?: emptyList()
        if (newspapers.isNotEmpty()) {
            val filter = createEmptyFilter().apply {
                // The filter keeps its default title when the first issue has none.
                newspapers.first().title ?.let { title = it }
                // TODO: Do we need a customized title here?
                this.cid = cid
            }

            if (config.show_title) {
                // With "see all", the header link shows only when the cid has more than one issue.
                if (config.seeAll) {
                    val header = HubItemView.PublicationsHeader(
                        HubItem.NewspaperFilter(filter),
                        newspapers.first().title ?: "",
                        newspapers.size != 1,
                        config.new,
                        config.standout
                    )
                    sections.add(header)
                } else {
                    val header = HubItemView.TextHeader(HubItem.Text(newspapers.first().title ?: ""))
                    sections.add(header)
                }
            }

            val newspaperItems = newspapers.map {
                // Each item gets `true` for the second argument only when no section header is
                // shown.
                HubItem.Newspaper(it, !config.show_title)
            }
            if (config.mode == Mode.Grid)
                sections.add(HubItemView.PublicationsGrid(newspaperItems, presentIssueAsExemplar, filter))
            else
                sections.add(HubItemView.PublicationsSection(newspaperItems, presentIssueAsExemplar, filter))
        }
        return isLoading(latestIssuesResource)
    }

    /**
     * Adds one combined section for several newspapers, keyed by their joined cids.
     */
    private fun addPublicationSectionForMultipleCids(
        sections: MutableList<HubItemView<*>>,
        cids: List<Newspaper>,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        if (service == null) {
            return false
        }
        // Cache key for the combined load, e.g. "a,b,c" for three cids, paired with the service.
        val key = cids.joinToString(separator = ",") { it.cid }
        val latestIssuesResource = latestIssues.loadLatestIssuesIfNeeded(service to key) {
            rebuildSections()
        }

        val newspapers = latestIssuesResource ?.data() ?: emptyList()
        if (newspapers.isNotEmpty()) {
            val filter = createEmptyFilter().apply {
                cidList = cids.map {
                    it.cid
                }
                // Falls back to the "other issues" string when the section config has no title.
                title = config.title ?: resourcesManager.getString(R.string.other_issues)
            }

            if (config.show_title) {
                val header = HubItemView.PublicationsHeader(
                    HubItem.NewspaperFilter(filter),
                    filter.title,
                    config.seeAll,
                    config.new,
                    config.standout
                )
                sections.add(header)
            }

            val newspaperItems = newspapers.map {
                HubItem.Newspaper(it, !config.show_title)
            }
            if (config.mode == Mode.Grid)
                sections.add(HubItemView.PublicationsGrid(newspaperItems, presentIssueAsExemplar, filter))
            else
                sections.add(HubItemView.PublicationsSection(newspaperItems, presentIssueAsExemplar, filter))
        }
        return isLoading(latestIssuesResource)
    }

    private fun addPublicationsForFavoriteNewspapers(
        sections: MutableList<HubItemView<*>>,
        filter: NewspaperFilter,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        // Unlike the by-cid builders, a missing service here reports true, as if the section were
        // still pending.
        if (service == null) {
            return true
        }

        filter.service = service
        val newspapers = filteredNewspapers.loadForFilterIfNeeded(filter) {
            rebuildSections()
        }

        var hasData = false

        // `cidFilter` holds comma-separated cids; "a,b" keeps only favorites whose cid is a or b.
        // Without a cid filter, all loaded favorites are used.
        val newspapersData = config.cidFilter?.asCid()?.cid?.let { cid ->
            newspapers?.data()?.filter {
                cid.split(",").contains(it.cid)
            }
        } ?: newspapers?.data() ?: emptyList()

        if (newspapersData.isNotEmpty()) {
            // Combining needs at least two newspapers; a single one goes through the per-cid path.
            if (config.isCombined && newspapersData.size > 1) {
                hasData = addPublicationSectionForMultipleCids(sections, newspapersData, config, service)
            } else {
                newspapersData.forEach {
                    // The section call comes before `|| hasData` so every cid still gets its
                    // section once one of them reports loading.
                    if (addPublicationSectionByCid(sections, it.cid, config, service) || hasData) {
                        hasData = true
                    }
                }
            }
        }
        return isLoading(newspapers) || hasData
    }

    /**
     * Builds sections from the newspapers configured in `config`, combined or one per cid. It
     * returns true when anything is pending.
     */
    private fun addPublicationsForNewspapers(
        sections: MutableList<HubItemView<*>>,
        config: Section,
        service: Service? = getService()
    ): Boolean {
        if (service == null) {
            return true
        }
        val latestIssuesResource = latestIssues.loadNewspapersIfNeeded(service to config) {
            rebuildSections()
        }

        var hasData = false
        val newspapers = latestIssuesResource ?.data() ?: emptyList()
        if (newspapers.isNotEmpty()) {
            if (config.isCombined && newspapers.size > 1) {
                hasData = addPublicationSectionForMultipleCids(sections, newspapers, config, service)
            } else {
                newspapers.forEach {
                    if (addPublicationSectionByCid(sections, it.cid, config, service) || hasData) {
                        hasData = true
                    }
                }
            }
        }
        return isLoading(latestIssuesResource) || hasData
    }

    private fun addRecentlyReadSection(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ) = addPublicationSection(sections, createRecentlyReadFilter(), config)

    private fun addTodayEditionsSections(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ): Boolean {
        var hasData = false
        // The categories are read before the load request, so this pass uses whatever is already
        // cached; the callback rebuilds once they arrive.
        val categories = categoriesRepository.categories.data()
        categoriesRepository.loadCategoriesIfNeeded {
            rebuildSections()
        }

        // A categories load in progress counts as pending even when no category is available yet.
        if (categoriesRepository.categories is Resource.Loading) hasData = true

        if (categories.isNullOrEmpty()) return hasData

        val sortKey = config.sort.toNewspaperFilterSortType()
        val subConfigSortKey = config.subConfig ?.sort ?.toNewspaperFilterSortType() ?: sortKey

        sortCategories(categories, sortKey).forEach { category ->
            if (config.cidFilter is CidFilter.Cid && config.cidFilter?.asCid()?.cid != category.displayName) return@forEach

            val categoryFilter = createTodayEditionsFilter(
                category,
                subConfigSortKey
            ).apply {
                // Supplements are hidden for every filter except `All`.
                skipSupplements = config.cidFilter !is CidFilter.All
                skipSupplementsSelection = config.cidFilter !is CidFilter.All
            }
            hasData = addPublicationSection(sections, categoryFilter, config)
            // `addPublicationSection` reports loading, not content, so the loop stops at the first
            // category whose newspapers are still pending. Later categories appear only on the
            // rebuild after it finishes.
            if (hasData) return hasData
        }
        return hasData
    }

    private fun addTopMagazinesSection(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ) = addPublicationSection(
        sections,
        createTopMagazinesFilter(config.sort.toNewspaperFilterSortType()),
        config
    )

    private fun addTopNewspapersSection(
        sections: MutableList<HubItemView<*>>,
        config: Section
    ) = addPublicationSection(
        sections,
        createTopNewspapersFilter(config.sort.toNewspaperFilterSortType()),
        config
    )

    /**
     * Does nothing until local store filters have loaded.
     */
    fun buildLocalFiltersData(isBooksAvailable: Boolean) {
        val filterData = localStoreFilters.data() ?: return
        // Unlimited mode must be current before it is passed to `getFilterButtons`.
        setUnlimitedMode()

        // The entry for this filter is evicted before the buttons are requested.
        LocalStoreMainRepository.getInstance().evict(filterData.newspaperFilter)
        val items = LocalStoreMainRepository.getInstance().getFilterButtons(
            unlimitedMode,
            filterData.newspaperFilter,
            isBooksAvailable
        ) ?: emptyList()

        // An empty button list leaves the previous filters and live data unchanged.
        if (items.isNotEmpty()) {
            localStoreFilters = Resource.Loaded(
                LocalStoreFilters(
                    filterData.newspaperFilter,
                    items
                )
            )

            // Uses `postValue` so this may run off the main thread. It only updates when a current
            // value exists.
            filterLiveData.value?.let { currentData ->
                filterLiveData.postValue(currentData.copy(list = items))
            }
        }
    }
}
