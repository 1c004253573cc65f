/*
 * Backs the books catalog screen. It combines column settings, hotzone status and the category
 * list into one UI state stream, and maps each category's books for display. dispatch turns user
 * clicks into BooksAction2 events on a conflated channel, which the screen reads through effect. A
 * map of state flows, created on first request, tracks paging for each category. loadCategoryBooks
 * reads that state to skip a fetch while one is running or when no more books can be loaded.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.books

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.settings.CatalogSettingsItem
import com.lanvinix.pressreader.android.domain.interactor.CatalogBooksInteractor
import com.lanvinix.pressreader.android.domain.interactor.GetCatalogSettingsUseCase
import com.lanvinix.pressreader.android.domain.interactor.HotzoneStatusInteractor
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import com.lanvinix.pressreader.android.presentation.ui.mapper.CatalogItemMapper
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.state.PagingState
import app.publication.PublicationCategorySectionItem

class BooksCatalogViewModel @Inject constructor(
    private val getBooksCatalogUseCase: CatalogBooksInteractor,
    private val catalogItemMapper: CatalogItemMapper,
    getCatalogSettingsUseCase: GetCatalogSettingsUseCase,
    getHotSpotStatusUseCase: HotzoneStatusInteractor,
) : ViewModel() {

    /**
     * CONFLATED keeps only the newest unread event, so send never suspends, and an older event is
     * dropped if a newer one arrives before it is collected.
     */
    private val actionChannel = Channel<BooksAction2>(Channel.CONFLATED)
    /**
     * receiveAsFlow gives each event to one collector only, not to every collector.
     */
    val effect: Flow<BooksAction2> = actionChannel.receiveAsFlow()

    // Key = category type; value = loading/error state for that category.
    private val categoryStates = HashMap<PublicationCategoryType, MutableStateFlow<PagingState>>()

    private val settingsItems =
        getCatalogSettingsUseCase.observeColumnCount().map {
            CatalogSettingsItem.fromEntity(it)
        }

    /**
     * combine emits only after all three sources have emitted once, then again whenever any of
     * them changes.
     */
    val uiState: Flow<BooksCatalogState> = combine(
        settingsItems,
        getHotSpotStatusUseCase.getStatus(),
        getBooksCatalogUseCase.getBooksCategories(),
    ) { settings, status, categories ->
        BooksCatalogState(
            categories.map { PublicationCategorySectionItem(it.title, it.type) },
            status,
            settings
        )
    }

    fun observeBooks(category: PublicationCategoryType) =
        getBooksCatalogUseCase.getBooks(category).map { catalogItemMapper.mapList(it) }

    /**
     * Returns the same flow for a type on every call, so the screen and loadCategoryBooks observe
     * and update one shared state.
     */
    fun getCategoryState(type: PublicationCategoryType): MutableStateFlow<PagingState> =
        categoryStates.getOrPut(type) { MutableStateFlow(PagingState()) }

    fun dispatch(action: BooksAction) {
        viewModelScope.launch {
            when (action) {
                is BooksAction.OnCategoryClicked -> {
                    actionChannel.send(BooksAction2.OnCategoryOpen(action.category))
                }
                is BooksAction.OnBookClicked ->
                    actionChannel.send(BooksAction2.OnBookOpen(action.book.id.toString()))
            }
        }
    }

    fun selectCategory(category: PublicationCategoryType) {
        loadCategoryBooks(category as PublicationCategoryType.BooksCategory)
    }

    // Does nothing while a load is running or when no more books can be loaded.
    fun loadCategoryBooks(category: PublicationCategoryType) {
        viewModelScope.launch {
            val state = getCategoryState(category)
            // For example, a second call made while the first fetch is still running sees
            // isLoading and returns without fetching.
            if (state.value.isLoading || !state.value.canLoadMore) return@launch
            state.update { it.asLoading() }
            // On success, the Boolean that fetchBooks returns becomes the new load-more flag; on
            // failure, the state is only marked as an error.
            getBooksCatalogUseCase.fetchBooks(category as PublicationCategoryType.BooksCategory)
                .onSuccess { hasMore -> state.update { it.withCanLoadMore(hasMore) } }
                .onFailure { state.update { current -> current.asError() } }
        }
    }

    fun refreshCategory(category: PublicationCategoryType) {
        loadCategoryBooks(category as PublicationCategoryType.BooksCategory)
    }
}
