/*
 * Backs a category screen by holding the screen state (current category, filter panel, filter
 * list), a paging state for publication loads, one download-state flow per issue, and a conflated
 * channel of navigation effects. The UI sends events through onAction, which updates the state
 * flows or sends effects from a coroutine in viewModelScope. SetCurrentCategory has to be handled
 * before refreshCategory, loadPublicationsPage or getCategoryPublications, because each of them
 * returns early or yields an empty flow while no category is set. Category error events observed
 * from construction write into the same per-issue flows that the UI reads through getIssueState.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.category

import com.lanvinix.pressreader.android.presentation.ui.screens.helper.MyLibraryHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publication.AuthoredItem
import app.publication.PublicationItem
import catalog.repository.CategoryFlowSource
import com.evsanor.pressreader.android.core.ServiceManager
import com.lanvinix.pressreader.android.domain.interactor.CatalogCategoryInteractor
import com.lanvinix.pressreader.android.domain.interactor.CatalogFilterInteractor
import com.lanvinix.pressreader.android.domain.interactor.HotzoneStatusInteractor
import com.lanvinix.pressreader.android.domain.interactor.PublicationCategoryProvider
import com.lanvinix.pressreader.android.presentation.ui.mapper.CatalogItemMapper
import com.lanvinix.pressreader.android.presentation.ui.mapper.FilterListMapper
import issue.DownloadState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.state.PagingState
import java.util.Date

class CategoryViewModel2 @Inject constructor(
    private val publicationsCatalogUseCase: PublicationCategoryProvider,
    private val publicationsCategoryUseCase: CatalogCategoryInteractor,
    private val categoriesFiltersUseCase: CatalogFilterInteractor,
    private val myLibraryHelper: MyLibraryHelper,
    private val accessRepository: CategoryFlowSource,
    private val catalogItemMapper: CatalogItemMapper,
    private val publicationTopLevelFilterMapper: FilterListMapper,
    getHotSpotStatusUseCase: HotzoneStatusInteractor,
    private val serviceManager: ServiceManager
) : ViewModel() {

    /**
     * Starts collecting category error events for as long as viewModelScope is active.
     */
    init {
        observeDownloadEvents()
    }
    private val _uiState = MutableStateFlow(PagingState())

    val uiState: StateFlow<PagingState> = _uiState

    /**
     * Cache of issue download states keyed by myLibraryHelper.createKey(cid, date), so every
     * caller asking for the same issue gets the same flow instance.
     */
    private val _issueStateFlows = HashMap<String, MutableStateFlow<DownloadState>>()

    /**
     * Obtained once, when the view model is constructed.
     */
    val hotSpotStatus = getHotSpotStatusUseCase.getStatus()

    private val _screenState = MutableStateFlow(CategoryScreenState())
    val screenState: StateFlow<CategoryScreenState> = _screenState

    /**
     * With CONFLATED, send never suspends, and an event not yet received is replaced by a newer
     * one; receiveAsFlow hands each event to a single collector.
     */
    private val _effectChannel = Channel<CategoryNavigationEvent>(Channel.CONFLATED)
    val effect: Flow<CategoryNavigationEvent> = _effectChannel.receiveAsFlow()

    /**
     * Does nothing when there is no current category or its type has no query; otherwise it maps
     * every emitted filter result into the screen state's filter list.
     */
    private fun applyCategoryFilters(filtersUrl: List<String>) {
        val currentCategory = _screenState.value.category ?: return
        val query = currentCategory.type?.query ?: return

        viewModelScope.launch {
            categoriesFiltersUseCase.filterCategories(filtersUrl, query)
                .collectLatest { filteredCategories ->
                    _screenState.update {
                        it.copy(
                            filters = publicationTopLevelFilterMapper.toFilterList(
                                filteredCategories
                            )
                        )
                    }
                }
        }
    }

    /**
     * For each error event, the cached flow for that issue (created if absent) is reset to
     * whatever state the library helper reports now.
     */
    private fun observeDownloadEvents() {
        accessRepository.observeCategoryErrors()
            .onEach {
                val stateFlow = getIssueState(it.item.cid, it.item.issueDate)
                stateFlow.value = myLibraryHelper.getCurrentIssueState(item = it.item)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The category is read once, at call time, so a category set later is not picked up by a flow
     * already returned; with no category the flow is empty.
     */
    fun getCategoryPublications() =
        _screenState.value.category?.let {
            publicationsCategoryUseCase.getCategoryContent(categoryType = it.type).map {
                catalogItemMapper.mapList(it as List<Any>)
            }
        } ?: emptyFlow()

    /**
     * Get-or-create: the helper supplies the initial value only when the flow is first created,
     * and later calls return the cached flow unchanged.
     */
    fun getIssueState(cid: String, date: Date?): MutableStateFlow<DownloadState> {
        val key = myLibraryHelper.createKey(cid, date)
        val currentStateFlow = _issueStateFlows[key]
        return if (currentStateFlow == null) {
            val newStateFlow = MutableStateFlow(myLibraryHelper.getCurrentIssueState(cid, date))
            _issueStateFlows[key] = newStateFlow
            newStateFlow
        } else {
            currentStateFlow
        }
    }

    /**
     * Every event runs in its own coroutine, because sending to the effect channel is a suspend
     * call.
     */
    fun onAction(action: CategoryUiEvent) {
        viewModelScope.launch {
            when (action) {
                CategoryUiEvent.OnFiltersClosed -> {
                    _screenState.update { it.copy(filtersOpen = false) }
                }

                is CategoryUiEvent.OnCategoryClicked -> {
                    // The filter panel is closed even when there is no category to navigate from.
                    _screenState.update { it.copy(filtersOpen = false) }
                    val category = _screenState.value.category
                    category?.let {
                        // The new entity is built from the current category's query, and the
                        // clicked filter's id is then added to the entity's own type.
                        val entity =
                            action.filter.toPublicationCategoryEntity(it.type.query)
                                .also { category ->
                                    category.type.addCategory(action.filter.id)
                                }
                        _effectChannel.send(CategoryNavigationEvent.OnCategoryOpen(entity))
                    }
                }

                is CategoryUiEvent.OnFilterClicked -> {
                    // Opens the panel and keeps the clicked top-level filter and its offset for
                    // the UI.
                    _screenState.update {
                        it.copy(
                            filtersOpen = true,
                            topLevelFilterItem = action.topLevelFilterItem,
                            offset = action.offset,
                        )
                    }
                }

                is CategoryUiEvent.SetCurrentCategory -> {
                    _screenState.update {
                        it.copy(
                            category = action.category,

                            )
                    }
                }

                is CategoryUiEvent.OnPublicationClicked -> {
                    // Item types other than PublicationItem and AuthoredItem send no effect.
                    when (val item = action.publicationItem) {
                        is PublicationItem -> {
                            _effectChannel.send(
                                CategoryNavigationEvent.OnPublicationOpen(
                                    item.cid,
                                    item.latestIssueDate
                                )
                            )
                        }

                        is AuthoredItem -> {
                            _effectChannel.send(
                                CategoryNavigationEvent.OnBookOpen(
                                    item.id.toString()
                                )
                            )
                        }
                    }
                }

                is CategoryUiEvent.OnPublicationDownloadClicked -> {
                    val stateFlow = getIssueState(action.cid, action.date)
                    // The action code is 0 only for DownloadState.None and 2 for any other state;
                    // for example, a cached state of None sends 0.
                    val actionType = when (stateFlow.value) {
                        is DownloadState.None -> 0
                        else -> 2
                    }
                    _effectChannel.send(
                        CategoryNavigationEvent.OnPublicationDownloadClick(
                            action.cid,
                            action.date,
                            serviceManager.preferredService,
                            actionType
                        )
                    )
                }
            }
        }
    }

    /**
     * Filters are re-applied only when the category type has idStrings; the paged list is reloaded
     * from offset 0 only on request.
     */
    fun refreshCategory(shouldRefreshPagedData: Boolean) {
        val currentCategory = _screenState.value?.category ?: return
        currentCategory.type.idStrings?.let {
            applyCategoryFilters(it)
        }
        if (shouldRefreshPagedData) loadPublicationsPage(0)
    }

    /**
     * Returns without launching anything when no category is set; the category is captured before
     * the coroutine starts.
     */
    fun loadPublicationsPage(offset: Int) {
        val category = _screenState.value?.category ?: return
        viewModelScope.launch {
            // Checked inside the coroutine: a load is skipped while another is running or, past
            // offset 0, once the last page reported no more items.
            if (uiState.value.isLoading || (offset != 0 && !uiState.value.canLoadMore)) return@launch
            // Setting the loading flag before the suspend call makes a second call made during
            // this load return early; for example, offset 20 after a page reported canLoadMore
            // false is skipped, while offset 0 still reloads.
            _uiState.update { it.asLoading() }
            val publicationsPaginationResult = publicationsCatalogUseCase
                .loadCategoryPage(
                    category.type, offset
                )
            // On success the result's boolean becomes the new canLoadMore flag, which decides
            // whether later non-zero offsets are loaded.
            publicationsPaginationResult?.onSuccess { canLoadMore ->
                _uiState.update {
                    it.withCanLoadMore(canLoadMore)
                }
            }
            // A failure or a null result marks the state as error.
            if (publicationsPaginationResult == null || publicationsPaginationResult.exceptionOrNull() != null)
                _uiState.update { it.asError() }
        }
    }

    /**
     * Same as loadPublicationsPage, so the same skip rules apply to the offset passed in.
     */
    fun loadMore(offset: Int) = loadPublicationsPage(offset)
}
