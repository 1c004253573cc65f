/*
 * Backs a publication catalog screen: it exposes the category list, paging state for each
 * category, download state for each issue and a combined screen state, and turns UI actions sent
 * to dispatch into state updates or one-shot navigation effects. Category pages are requested
 * through loadCategory, which keeps a PagingState flow for each category type so that failed or
 * exhausted categories are not requested again. Issue download states live in one shared map,
 * seeded on first lookup and overwritten from the repository's event stream started in init.
 * loadPublications must be called to fill the categories list that feeds the combined state.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvinix.pressreader.android.domain.interactor.CatalogCategoriesInteractor
import com.lanvinix.pressreader.android.domain.interactor.GetCatalogSettingsUseCase
import com.lanvinix.pressreader.android.domain.interactor.HotzoneStatusInteractor
import com.lanvinix.pressreader.android.domain.interactor.PublicationCategoryProvider
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import com.lanvinix.pressreader.android.presentation.ui.mapper.CatalogItemMapper
import com.lanvinix.pressreader.android.presentation.ui.mapper.FilterListMapper
import com.evsanor.pressreader.android.core.ServiceManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import catalog.repository.CategoryFlowSource
import com.lanvinix.pressreader.android.presentation.ui.screens.helper.MyLibraryHelper
import catalogfilter.CategoryFilterType
import issue.DownloadState
import app.catalog.settings.CatalogSettingsItem
import paging.state.PagingState
import app.publication.AuthoredItem
import app.publication.PublicationCategorySectionItem
import app.publication.PublicationItem
import ui.catalog.CatalogFilterState
import ui.catalog.PublicationsCatalogUiState
import java.util.Date
import javax.inject.Inject

class PublicationCatalogViewModel @Inject constructor(
    private val getPublicationsCatalogUseCase: PublicationCategoryProvider,
    private val getPublicationCategoriesUseCase: CatalogCategoriesInteractor,
    getHotSpotStatusUseCase: HotzoneStatusInteractor,
    catalogSettingsUseCase: GetCatalogSettingsUseCase,
    private val catalogItemMapper: CatalogItemMapper,
    private val publicationFilterMapper: FilterListMapper,
    private val myLibraryHelper: MyLibraryHelper,
    private val accessRepository: CategoryFlowSource,
    private val serviceManager: ServiceManager
) : ViewModel() {

    /**
     * One PagingState flow for each category type, created lazily by getCategoryState so the
     * loader, observeCategory and the UI all update and read the same instance.
     */
    private val categoryStates =
        hashMapOf<PublicationCategoryType, MutableStateFlow<PagingState>>()

    /**
     * Download state flows keyed by the helper's key for a cid and date, shared between UI
     * collectors and the observer started in init.
     */
    private val issueStates = hashMapOf<String, MutableStateFlow<DownloadState>>()
    /**
     * Capacity -1 is Channel.CONFLATED: send never suspends, and an effect not yet received is
     * replaced by the next one, so only the latest navigation effect survives.
     */
    private val effectChannel = Channel<Any>(-1)

    /**
     * receiveAsFlow hands each effect to just one collector, so effects are consumed once rather
     * than replayed.
     */
    private val effectFlow: Flow<Any> = effectChannel.receiveAsFlow()
    private val categories = MutableStateFlow<List<Any>>(listOf())

    /**
     * Filter panel state: visibility, the open top-level filter and its offset.
     */
    private val state = MutableStateFlow(CatalogFilterState())

    private val filterState: Flow<CatalogFilterState> = state

    /**
     * Property initializers and init blocks run in textual order, so issueStates must be declared
     * above this block before the observer can write to it.
     */
    init {
        observeDownloads()
    }

    /**
     * combine emits only after all three sources have emitted once; categories starts as an empty
     * list, so the settings and hotzone flows decide when the first state appears.
     */
    private val combinedState: Flow<PublicationsCatalogUiState> =
        combine(
            catalogSettingsUseCase.observeColumnCount().map {
                CatalogSettingsItem.fromEntity(it)
            },
            getHotSpotStatusUseCase.getStatus(),
            categories
        ) { catalogSettings, hotSpotStatus, categories ->
            PublicationsCatalogUiState(catalogSettings, hotSpotStatus, categories)
        }

    /**
     * Opening a category always starts from page index 0.
     */
    private fun openCategory(category: PublicationCategoryType) {
        loadCategory(category, 0)
    }

    private fun loadCategory(category: PublicationCategoryType, index: Int) {
        val categoryState = getCategoryState(category)
        // category buttons are not loaded page by page
        if (category is PublicationCategoryType.CategoryButtons) return

        // The guard reads the state inside the coroutine, after any synchronous update made by
        // refreshCategory before this call.
        viewModelScope.launch {
            val state = categoryState.value
            // A category in error or with no more pages is not requested again; only a successful
            // page or a reload clears isError.
            if (state.isError || !state.canLoadMore) return@launch
            // isLoading is set before the suspend call so the UI can show progress for this page.
            categoryState.update { it.copy(isLoading = true) }
            getPublicationsCatalogUseCase.loadCategoryPage(category, index)?.let { result ->
                result
                    .onSuccess { canLoadMore ->
                        categoryState.update {
                            // canLoadMore comes from the successful result; once it is false,
                            // later OnLoadMore actions for this category stop at the guard above.
                            it.copy(isLoading = false, canLoadMore = canLoadMore, isError = false)
                        }
                    }
                    .onFailure {
                        categoryState.update { it.copy(isLoading = false, isError = true) }
                    }
            }
        }
    }

    /**
     * Clearing isError first lets the guard in loadCategory pass; a category whose canLoadMore is
     * false still is not requested.
     */
    fun refreshCategory(category: PublicationCategoryType, index: Int) {
        getCategoryState(category).update { it.copy(isError = false) }
        loadCategory(category, index)
    }

    private fun observeDownloads() {
        // launchIn(this) uses viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.run {
            accessRepository
                .observeCategoryErrors()
                .onEach { event ->
                    getIssueState(event.item.cid, event.item.issueDate).value =
                        myLibraryHelper.getCurrentIssueState(item = event.item)
                }
                .launchIn(this)
        }
    }

    /**
     * Every emitted list also updates isEmpty in that category's PagingState, so the empty flag
     * follows the latest data without a separate load.
     */
    fun observeCategory(category: PublicationCategoryType) = getPublicationsCatalogUseCase
        .observeCategory(category).map { list ->
            getCategoryState(category).update { it.copy(isEmpty = (list as List<*>).isEmpty()) }
            catalogItemMapper.mapList(list as List<Any>)
        }

    fun getState(): Flow<CatalogFilterState> = filterState

    fun getIssueState(cid: String?, date: Date?): MutableStateFlow<DownloadState> {
        val key = myLibraryHelper.createKey(cid, date)
        // The first lookup seeds the flow from the helper's current state; later lookups return
        // the same flow, so updates from observeDownloads reach existing collectors.
        return issueStates.getOrPut(key) {
            MutableStateFlow(myLibraryHelper.getCurrentIssueState(cid, date))
        }
    }

    fun getCategoryState(type: PublicationCategoryType) = categoryStates.getOrPut(type) {
        MutableStateFlow(PagingState())
    }

    fun getCombinedState(): Flow<PublicationsCatalogUiState> = combinedState

    fun getEffect(): Flow<Any> = effectFlow

    fun getCategories(): MutableStateFlow<List<Any>> = categories

    /**
     * Each action runs in its own coroutine because sending to the effect channel is a suspend
     * call.
     */
    fun dispatch(action: CatalogEvent) {
        viewModelScope.launch {
            when (action) {
                is CatalogEvent.OnCategoryClicked -> {
                    // The filter panel is hidden before navigating so it is not left open under
                    // the opened category.
                    state.update {
                        it.copy(isVisible = false)
                    }
                    val category = action.categoryEntity
                    val event: Any =
                        if (category.type is PublicationCategoryType.BooksCategory) {
                            ScreenEvent.OnBooksCatalogOpen
                        } else {
                            ScreenEvent.OnCategoryOpen(action.categoryEntity)
                        }
                    effectChannel.send(event)
                }
                is CatalogEvent.OnFiltersClosed -> {
                    state.update { it.copy(isVisible = false) }
                }
                is CatalogEvent.OnFilterClicked -> {
                    // A filter with sub-items opens the panel at the given offset; a filter with
                    // no items navigates straight to its category instead.
                    if (!action.topLevelFilter.items.isEmpty()) {
                        state.update {
                            it.copy(
                                isVisible = true,
                                topLevelFilter = action.topLevelFilter,
                                offset = action.offset
                            )
                        }
                    } else {
                        val event: Any =
                            if (action.topLevelFilter.type == CategoryFilterType.UnknownFilterType) {
                                ScreenEvent.OnBooksCatalogOpen
                            } else {
                                ScreenEvent.OnCategoryOpen(action.topLevelFilter.toPublicationCategoryEntity())
                            }
                        effectChannel.send(event)
                    }
                }
                is CatalogEvent.OnInitCategory ->
                    openCategory(action.categoryType)
                is CatalogEvent.OnLoadMore -> loadCategory(action.category, action.index)
                is CatalogEvent.OnReload -> refreshCategory(action.category, action.index)
                is CatalogEvent.OnPublicationClicked -> {
                    val listItem = action.catalogListItem
                    when (listItem) {
                        is PublicationItem -> effectChannel.send(
                            ScreenEvent.OnPublicationOpen(
                                listItem.cid,
                                listItem.latestIssueDate
                            )
                        )
                        is AuthoredItem -> effectChannel.send(
                            ScreenEvent.OnBookOpen(
                                listItem.id.toString()
                            )
                        )
                        else -> error("Not supported.")
                    }
                }
                is CatalogEvent.OnPublicationDownloadClicked -> {
                    // Looking up the state also creates and seeds it if this issue has not been
                    // seen yet.
                    val state = getIssueState(action.cid, action.date).value
                    val event =
                        ScreenEvent.OnPublicationDownloadClick(
                            action.cid,
                            action.date,
                            service = serviceManager.preferredService,
                            // action 0 for an issue in the None state, otherwise 2
                            action = if (state is DownloadState.None) {
                                0
                            } else {
                                2
                            }
                        )
                    effectChannel.send(event)
                }
                CatalogEvent.OnSearchClicked -> effectChannel.send(ScreenEvent.OpenTabbedSearch)
            }
        }
    }

    fun loadPublications() {
        viewModelScope.launch {
            // Categories are loaded once before the combine starts, so data() can emit the loaded
            // entities.
            getPublicationsCatalogUseCase.loadCategories()
            val pendingCategories =
                combine(
                    getPublicationCategoriesUseCase.getCategories(),
                    getPublicationsCatalogUseCase.data()
                ) { filters, categoryEntities ->
                    val pendingCategoryButtons = categoryEntities.map {
                        PublicationCategorySectionItem(it.title, it.type)
                    }
                    listOf(publicationFilterMapper.toFilterList(filters)) + pendingCategoryButtons
                }
            // collect keeps running while both source flows stay active, so each call to
            // loadPublications adds another collector that writes categories.
            pendingCategories.collect { values ->
                categories.value = values
            }
        }
    }
}
