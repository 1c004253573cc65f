/*
 * Builds the data for a books catalog screen. Three curated sections (featured, new releases, just
 * added) and a list of per-category sections are requested in parallel, and each request is
 * retried. Single.zip then merges them into one ordered list plus aggregates. A failing section
 * becomes a Resource.Error posted to a separate section-failure LiveData, so the other sections
 * still show, and only when all four fail does the catalog get a global error. A successful merge
 * goes through loadCoBranding, which puts any co-branding item first and posts the final list,
 * while loadMore pages one section on its own.
 */
package com.evsanor.pressreader.android.books

import com.evsanor.pressreader.android.core.data
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter.BooksFilter.Type
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.core.isError
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.events.FilterEvent
import com.evsanor.pressreader.android.publications.vm.BasePublicationsFilterableViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BooksListViewModel @Inject constructor(
    private val booksRepository: BooksRepository,
    private val getCoBrandingUseCases: GetCoBrandingUseCases
) :
    ViewModel(), BasePublicationsFilterableViewModel {
    companion object {
        private const val TAG = "BooksListViewModel"
        /**
         * Page size shared by the three section requests, the category request and every loadMore
         * call.
         */
        const val CATALOG_ITEM_LIMIT = 20
    }

    override val filterLiveData: LiveData<BasePublicationsFilterableViewModel.FilterData> = MutableLiveData()
    override val filterEvent: MutableLiveData<FilterEvent> = MutableLiveData()
    /**
     * Gets one Error for each failing section, so it can be posted up to four times in one load;
     * because it is fed with postValue, posts arriving before the main thread runs may be merged
     * so that only the last is seen.
     */
    private val _sectionLoadingFailedLiveData =
        MutableLiveData<Resource.Error<BooksListItem>>()
    /**
     * Starts as Loading; afterwards it holds either a global Error from the subscriber or a Loaded
     * list posted by loadCoBranding.
     */
    private val _catalogLiveData =
        MutableLiveData<Resource<BooksListItemsWithAggregates>>()
    /**
     * Holds the latest page returned by loadMore, set on the main thread.
     */
    private val _catalogLoadMoreLiveData = MutableLiveData<BooksListItem>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Loading is set before the request starts, so an observer attaching right after construction
     * sees a loading state rather than no value.
     */
    init {
        _catalogLiveData.value = Resource.Loading()
        loadCatalog()
    }

    private fun loadCatalog() {
        val limit = CATALOG_ITEM_LIMIT
        // Each filter is built once and stored in the item it produces, so loadMore can later hand
        // that item back to the repository.
        val featuredFilter = NewspaperFilter.BooksFilter(Type.FEATURED).let { createBooksFilter(filter = it) }
        val newReleasesFilter = NewspaperFilter.BooksFilter(Type.NEWS_RELEASES).let { createBooksFilter(filter = it) }
        val justAddedFilter = NewspaperFilter.BooksFilter(Type.JUST_ADDED).let { createBooksFilter(filter = it) }

        // retry(3) resubscribes up to three more times, so a section makes at most four attempts
        // before its error handler runs.
        val retries = 3L
        // The explicit map type and the cast widen the result to Resource<BooksListItem>, so the
        // Loaded value and the Error from onErrorResumeNext share one Single type.
        val featured =
            booksRepository.getBooks(featuredFilter, null, limit)
                .retry(retries)
                .map<Resource<BooksListItem>> { featuredResult ->
                    Resource.Loaded(
                        BooksListItem.Featured(
                            featuredResult.booksOrEmpty,
                            featuredResult.continuationToken,
                            featuredFilter
                        ) as BooksListItem
                    )
                }.onErrorResumeNext { throwable ->
                    Timber.tag(TAG).e(throwable.message ?: "")
                    // Turning the failure into an Error value matters because Single.zip fails as
                    // a whole as soon as any of its sources errors.
                    val errorMessage = ServiceLocator.getInstance().context.getString(R.string.books_catalog_featured_error_message)
                    val error =
                        Resource.Error<BooksListItem>(
                              errorMessage
                        )
                    // postValue is used because this handler may run off the main thread.
                    _sectionLoadingFailedLiveData.postValue(error)
                    Single.just(error)
                }

        val recentlyReleased =
            booksRepository.getBooks(newReleasesFilter, null, limit)
                .retry(retries)
                .map<Resource<BooksListItem>> { featuredResult ->
                    Resource.Loaded(
                        BooksListItem.NewReleases(
                            featuredResult.booksOrEmpty,
                            featuredResult.continuationToken,
                            newReleasesFilter
                        ) as BooksListItem
                    )
                }.onErrorResumeNext { throwable ->
                    Timber.tag(TAG).e(throwable.message ?: "")
                    val errorMessage = ServiceLocator.getInstance().context.getString(R.string.books_catalog_new_releases_error_message)

                    val error =
                        Resource.Error<BooksListItem>(
                            errorMessage
                        )
                    _sectionLoadingFailedLiveData.postValue(error)
                    Single.just(error)
                }

        val recentlyAdded =
            booksRepository.getBooks(justAddedFilter, null, limit)
                .retry(retries)
                .map<Resource<BooksListItem>> { featuredResult ->
                    Resource.Loaded(
                        BooksListItem.JustAdded(
                            featuredResult.booksOrEmpty,
                            featuredResult.continuationToken,
                            justAddedFilter
                        ) as BooksListItem
                    )
                }.onErrorResumeNext { throwable ->
                    Timber.tag(TAG).e(throwable.message ?: "")
                    val errorMessage =
                        ServiceLocator.getInstance().context.getString(R.string.books_catalog_just_added_error_message)

                    val error =
                        Resource.Error<BooksListItem>(
                            errorMessage
                        )
                    _sectionLoadingFailedLiveData.postValue(error)
                    Single.just(error)
                }

        val categoryLimit = limit
        val booksByCategory = booksRepository.getBooksByCategory(categoryLimit)
            .retry(retries)
            .map {
                // Categories without books are dropped. Each remaining one gets a Type.ALL filter
                // scoped to its category id, so paging stays inside that category.
                val booksByCategory = it.booksByCategory.filter { category ->
                    category.books.isNotEmpty()
                }.map { booksByCategory ->
                    val filter = NewspaperFilter.BooksFilter(
                        Type.ALL,
                        booksByCategory.booksCategory.id
                    ).let { f -> createBooksFilter(filter = f) }

                    BooksListItem.Category(
                        bookCategory = booksByCategory.booksCategory,
                        categoryBooks = booksByCategory.books,
                        continuationToken = booksByCategory.continuationToken,
                        filter = filter
                    ) as BooksListItem
                }
                // The cast widens Loaded to Resource, so the error branch can return an Error of
                // the same type.
                Resource.Loaded(
                    BooksListItemsWithAggregates(booksByCategory, it.booksAggregates)
                ) as Resource<BooksListItemsWithAggregates>
            }.onErrorResumeNext { throwable ->
                Timber.tag(TAG).e(throwable.message ?: "")
                val errorMessage =
                    ServiceLocator.getInstance().context.getString(R.string.books_catalog_category_error_message)

                // The section-failure LiveData gets the readable message, while the zipped value
                // carries an Error with an empty message that is used only for the all-failed
                // check.
                val error = Resource.Error<BooksListItem>(errorMessage)
                _sectionLoadingFailedLiveData.postValue(error)
                Single.just(Resource.Error<BooksListItemsWithAggregates>(""))
            }

        // The combiner runs once, after all four sources have emitted.
        val disposable = Single.zip(
            featured,
            recentlyReleased,
            recentlyAdded,
            booksByCategory
        ) { fea, newR, recA, byCat ->
            if (listOf(fea, newR, recA, byCat).all { it.isError() }) {
                // Only when every section failed does the whole catalog fail. Partial failures were already reported through the section-failure
                // LiveData.
                return@zip Resource.Error<BooksListItemsWithAggregates>(
                    ServiceLocator.getInstance().context.getString(R.string.books_catalog_global_error_message)
                )
            }
            // Sections are added in a fixed order: featured, new releases, just added, then
            // categories. For example, featured with 5 books, new releases failed, just added with
            // 0 books and 2 categories gives [Featured, Category, Category].
            val list = mutableListOf<BooksListItem>()
            if (fea is Resource.Loaded && fea.data.items.isNotEmpty()) {
                list.add(fea.data)
            }
            if (newR is Resource.Loaded && newR.data.items.isNotEmpty()) {
                list.add(newR.data)
            }
            if (recA is Resource.Loaded && recA.data.items.isNotEmpty()) {
                list.add(recA.data)
            }
            if (byCat is Resource.Loaded) {
                list.addAll(byCat.data.list)
            }
            // Aggregates come only from the category response; the three curated sections
            // contribute none.
            val aggregates = byCat.data()?.aggregates
            Resource.Loaded(
                BooksListItemsWithAggregates(
                    list = list.toList(),
                    aggregates = aggregates
                )
            )
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    // every section failed: show the global error instead of staying in loading state
                    if (result is Resource.Error) {
                        // A Loaded result is not set here; it reaches the LiveData only through
                        // loadCoBranding.
                        _catalogLiveData.value = result
                    }
                    // If the co-branding flow never emits, a successful catalog stays in the
                    // Loading state.
                    result.data()?.let { loadCoBranding(it) }
                },
                { throwable ->
                    Timber.tag(TAG).e((throwable.message ?: ""))
                    // Reached only when the zipped chain itself errors, for example if the
                    // combiner throws, because each source already converts its own failures into
                    // values.
                    val errorMessage =
                        ServiceLocator.getInstance().context.getString(R.string.books_catalog_global_error_message)

                    _catalogLiveData.value = Resource.Error<BooksListItemsWithAggregates>(
                        errorMessage
                    )
                }
            )

        // Keeping the subscription lets onCleared stop a load that is still running when the
        // ViewModel goes away.
        compositeDisposable.add(disposable)
    }

    /**
     * Runs in viewModelScope on the IO dispatcher, so it is cancelled with the ViewModel rather
     * than through compositeDisposable. Every emission of the configuration flow posts a full new
     * list; a failed or empty configuration still posts the catalog, just without a co-branding
     * item.
     */
    private fun loadCoBranding(booksListItemsWithAggregates: BooksListItemsWithAggregates) {
        viewModelScope.launch(Dispatchers.IO) {
            getCoBrandingUseCases.getCoBrandingConfiguration().collect { coBranding ->
                val coBrandingItem = coBranding.getOrNull()?.let {
                    // With a configuration present, [Featured, Category] becomes [CoBranding,
                    // Featured, Category]; without one, the list stays as it is.
                    listOf(
                        BooksListItem.CoBranding(
                            CoBrandingConfigurationItem.fromEntity(
                                it
                            )
                        )
                    )
                } ?: emptyList()
                // postValue is required because this runs on an IO thread.
                _catalogLiveData.postValue(
                    Resource.Loaded(
                        booksListItemsWithAggregates.copy(
                            list = coBrandingItem + booksListItemsWithAggregates.list
                        )
                    ) as Resource<BooksListItemsWithAggregates>
                )
            }
        }
    }

    /**
     * Each call starts its own request; overlapping calls are not merged. Failures are only
     * logged, so observers get nothing for a failed page.
     */
    fun loadMore(booksListItem: BooksListItem) {
        val disposable = booksRepository.loadMoreBooks(
            booksListItem,
            CATALOG_ITEM_LIMIT
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Observers receive the item returned by the repository, not the item that was
                    // passed in.
                    _catalogLoadMoreLiveData.value = it
                },
                {
                    Timber.tag(TAG).e(it.message ?: "")
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Returned as read-only LiveData so only this class can change the catalog state.
     */
    fun getCatalogLiveData(): LiveData<Resource<BooksListItemsWithAggregates>> {
        return _catalogLiveData
    }

    fun getCatalogLoadMoreLiveData(): LiveData<BooksListItem> {
        return _catalogLoadMoreLiveData
    }

    fun getSectionLoadingFailedLiveData(): LiveData<Resource.Error<BooksListItem>> {
        return _sectionLoadingFailedLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes any pending catalog and loadMore subscriptions. The co-branding
        // coroutine is cancelled separately by viewModelScope.
        compositeDisposable.clear()
    }

    /**
     * loadCoBranding uses copy to replace only the list while keeping the aggregates.
     */
    data class BooksListItemsWithAggregates(
        val list: List<BooksListItem>,
        val aggregates: BooksAggregates?
    )
}
