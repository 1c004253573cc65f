/*
 * Backs a book details screen by loading one book and its content availability, publishing the
 * pair through LiveData, and then filling a "more books" list and co-branding data. A details load
 * runs in a fixed order: a Loading state is set, the repository calls run on the IO scheduler, and
 * the result is delivered on the main thread. Only after a Loaded state is published are the
 * related-book rows requested and co-branding attached. Every Rx subscription, including those
 * made by the DownloadProgressVM and OpenBookHelper it hands its disposable to, shares one
 * CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package com.evsanor.pressreader.android.books

import com.evsanor.pressreader.android.core.data
import android.app.Activity
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookCategory
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContentAvailability
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContributor
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookSeries
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.core.events.BookDownloadComplete
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.pressreader.android.v2.thumbnail.vm.DownloadProgressVM
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BookDetailsViewModel @Inject constructor(
    private val booksRepository: BooksRepository,
    private val openBookHelper: OpenBookHelper,
    private val analyticsService: AnalyticsService,
    private val getCoBrandingUseCases: GetCoBrandingUseCases
) : ViewModel() {

    /**
     * Shared with each DownloadProgressVM and with openBookHelper, so clearing it in onCleared
     * also stops their subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Moves through Loading, then Loaded or Error on each details load; co-branding later replaces
     * the Loaded value with a copy.
     */
    private val _bookLiveData = MutableLiveData<Resource<BookDetails>>()
    val bookLiveData: LiveData<Resource<BookDetails>> = _bookLiveData

    /**
     * Mirrors the state stream of the most recently built DownloadProgressVM; older ones keep
     * writing here until the disposable is cleared.
     */
    private val _downloadingStateLiveData = MutableLiveData<DownloadProgressVM.State>()
    val downloadingStateLiveData: LiveData<DownloadProgressVM.State> = _downloadingStateLiveData

    /**
     * Holds the combined series, author and category rows; the public loadMoreBooks only edits it
     * while it is Loaded.
     */
    private val _moreBooksLiveData = MutableLiveData<Resource<List<BooksListItem>>>()
    val moreBooksLiveData: LiveData<Resource<List<BooksListItem>>> = _moreBooksLiveData

    /**
     * Starts the first load; the view is expected to observe bookLiveData for the result.
     */
    fun init(bookId: String) {
        loadBookDetails(bookId)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    /**
     * Subscribes to download-complete events on the bus so that, once a sample of this book
     * finishes, the details reload and show the new library state.
     */
    fun onSampleClicked(book: Book) {
        compositeDisposable.add(
            RxBus.getDefault().observerFor(BookDownloadComplete::class.java)
                .filter { it.myLibraryItem.isSample }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Events for sample downloads of other books pass the filter, so the cid check
                    // limits reloads to this book.
                    if (it.myLibraryItem.cid == book.cid) {
                        loadBookDetails(book.cid)
                    }
                }
        )
    }

    fun reloadBookDetails(bookId: String) {
        loadBookDetails(bookId)
    }

    /**
     * Fetches a further page for one existing row and swaps that row in place, leaving the other
     * rows and their order unchanged.
     */
    fun loadMoreBooks(booksListItem: BooksListItem) {
        compositeDisposable.add(
            booksRepository.loadMoreBooks(booksListItem, MORE_BOOKS_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ moreBooksFromSeries ->
                    _moreBooksLiveData.value?.let { resource ->
                        if (resource is Resource.Loaded) {
                            // Replacement matches by equality, so a row that no longer equals
                            // booksListItem (for example after another reload) is left as it is.
                            val newList = resource.data.map {
                                if (it == booksListItem) {
                                    moreBooksFromSeries
                                } else {
                                    it
                                }
                            }
                            // On failure only a log entry is written, so the list keeps showing
                            // its previous rows.
                            _moreBooksLiveData.value = Resource.Loaded(newList)
                        }
                    }
                }, {
                    Timber.tag(TAG).e(it.message ?: "")
                })
        )
    }

    /**
     * Book details and availability are chained with flatMap, so availability is only requested
     * once the book has loaded, and both results arrive together as a pair.
     */
    private fun loadBookDetails(bookId: String) {
        _bookLiveData.value = Resource.Loading()
        compositeDisposable.add(
            booksRepository.getBookDetails(bookId)
                .flatMap { book ->
                    booksRepository.getBookContentAvailability(book)
                        .map {
                            book to it
                        }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Destructures the Pair built in the flatMap above.
                    val (book, bookContentAvailability) = it
                    // The library lookup uses the book's issueId; a missing entry or an item of
                    // another type gives null.
                    val myLibraryBookItem =
                        ServiceLocator.getInstance().myLibraryCatalog.findItem(book.issueId) as? MyLibraryBookItem
                    val downloadProgressVM = getDownloadProgressVM(book)
                    _bookLiveData.value = Resource.Loaded(
                        BookDetails(
                            book,
                            myLibraryBookItem,
                            downloadProgressVM,
                            bookContentAvailability
                        )
                    )
                    // A null id is reported as 0 and a null title as an empty string.
                    analyticsService.PR_Book_Order(book.id ?: 0, book.authorName, book.title ?: "")
                    // Calls the private Book overload, which rebuilds every more-books row from
                    // scratch.
                    loadMoreBooks(book)
                    // Must follow the Loaded assignment above, because loadCoBranding copies
                    // whatever details are current when its flow emits.
                    loadCoBranding()
                }, {
                    Timber.tag(TAG).e(it.message ?: "")
                    // The message falls back to an empty string when the throwable has none.
                    _bookLiveData.value = Resource.Error(it.message ?: "", true)
                })
        )
    }

    /**
     * Runs on an IO coroutine tied to viewModelScope, so it stops when the ViewModel is cleared,
     * separately from the Rx disposable.
     */
    private fun loadCoBranding() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels handling of an older emission when a newer one arrives, so
            // only the latest configuration is applied.
            getCoBrandingUseCases.getCoBrandingConfiguration().collectLatest {
                // A failed result yields null, which sets the co-branding item to null in the copy
                // below.
                val entity = it.getOrNull()
                val currentBookDetails = _bookLiveData.value?.data()
                // When no details are loaded yet, the emission is dropped and the next emission
                // may apply it.
                currentBookDetails?.let {
                    val updatedBookDetails =
                        it.copy(coBrandingConfigurationItem = entity?.let { configuration ->
                            CoBrandingConfigurationItem.fromEntity(configuration)
                        })
                    // postValue is needed because this block runs off the main thread, where
                    // setting the value directly is not allowed.
                    _bookLiveData.postValue(Resource.Loaded(updatedBookDetails))
                }
            }
        }
    }

    /**
     * Builds the progress view model and forwards its state stream to downloadingStateLiveData on
     * the main thread.
     */
    private fun getDownloadProgressVM(book: Book): DownloadProgressVM {
        val downloadProgressVM = buildDownloadProgressVM(book)
        compositeDisposable.add(
            downloadProgressVM.state.observeOn(AndroidSchedulers.mainThread()).subscribe {
                _downloadingStateLiveData.value = it
            }
        )
        return downloadProgressVM
    }

    /**
     * The click handler picks an action from the current download status: it pauses an active
     * download, resumes a paused one that is in the Cloud status, and otherwise opens or downloads
     * the book.
     */
    fun buildDownloadProgressVM(book: Book): DownloadProgressVM {
        return DownloadProgressVM(
            book,
            compositeDisposable,
            booksRepository
        ) { activity: Activity, view: View, state: DownloadProgressVM.State ->
            when (state.status) {
                NewspaperDownloadProgress.StateEnum.Downloading -> {
                    state.item?.pauseDownloading()
                }

                NewspaperDownloadProgress.StateEnum.Cloud -> {
                    val item = state.item
                    // A Cloud status with no item, or with an item that is not paused, falls
                    // through to opening or downloading.
                    if (item != null && item.isPaused) {
                        item.resumeDownloading(false)
                    } else {
                        openBookOrDownload(activity, view, book)
                    }
                }

                else -> {
                    openBookOrDownload(activity, view, book)
                }
            }
        }
    }

    /**
     * With no dialog router for the activity, nothing happens; the view argument is not used.
     */
    private fun openBookOrDownload(activity: Activity, view: View, book: Book) {
        NavigationController.getDialogRouter(activity)?.let {
            openBookHelper.openBookOrDownload(book, activity, it, compositeDisposable)
        }
    }

    /**
     * Runs the series, author and category lookups at once and publishes them as one list, with
     * series rows first, then author rows, then category rows.
     */
    private fun loadMoreBooks(book: Book) {
        _moreBooksLiveData.value = Resource.Loading()
        // Only the first series of the book is used; any further series are ignored.
        val moreBooksFromSeries = getMoreBooksFromSeries(book, book.series?.firstOrNull())
        val moreBooksFromAuthor = getMoreBooksFromAuthor(book, book.contributors)
        val moreBooksByCategory = getMoreBooksByCategory(book, book.categories)
        // zip waits for all three Singles and emits only once, so the list appears in a single
        // update.
        val merged = Single.zip(
            moreBooksFromSeries,
            moreBooksFromAuthor,
            moreBooksByCategory
        ) { seriesBooks: List<BooksListItem.MoreFromSeries>,
            authorBooks: List<BooksListItem.MoreFromAuthor>,
            categoryBooks: List<BooksListItem.MoreFromCategory> ->
            seriesBooks + authorBooks + categoryBooks
        }
        compositeDisposable.add(
            merged
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ map ->
                    _moreBooksLiveData.value = Resource.Loaded(map)
                }, {
                    // Any failure replaces all rows with one localized error message instead of a
                    // partial list.
                    _moreBooksLiveData.value =
                        Resource.Error(
                            ServiceLocator.getInstance().context.getString(R.string.books_details_get_more_error_message),
                            true
                        )
                    Timber.tag(TAG).e(it.message ?: "")
                })
        )
    }

    /**
     * Builds one row per category that has both an id and a name, requesting up to
     * MORE_BOOKS_LIMIT books for each.
     */
    private fun getMoreBooksByCategory(
        book: Book,
        categories: List<BookCategory>?
    ): Single<List<BooksListItem.MoreFromCategory>> {
        val list = categories?.filter {
            it.id != null && it.name != null
        }.orEmpty()

        return if (list.isNotEmpty()) {
            // flatMap runs the category requests concurrently, so the rows appear in the order the
            // requests complete, not in the order of the categories.
            Observable.fromIterable(list)
                .flatMap { category ->
                    val filter = createBooksFilter(
                        category.name,
                        NewspaperFilter.BooksFilter(
                            NewspaperFilter.BooksFilter.Type.ALL,
                            category.id
                        )
                    )
                    // A failed request becomes an empty row, which the filter below then drops, so
                    // one bad category does not fail the whole zip.
                    excludeBook(
                        single = booksRepository.getBooks(filter, null, MORE_BOOKS_LIMIT),
                        book = book
                    )
                        .map { result ->
                            BooksListItem.MoreFromCategory(
                                category,
                                result.booksOrEmpty,
                                result.continuationToken,
                                filter
                            )
                        }
                        .onErrorResumeNext { _: Throwable ->
                            Single.just(
                                BooksListItem.MoreFromCategory(
                                    category,
                                    emptyList(),
                                    null,
                                    filter
                                )
                            )
                        }
                        .toObservable()
                }
                .filter {
                    it.items.isNotEmpty()
                }
                .toList()
        } else {
            // With no usable categories, an empty list is returned without calling the repository.
            Single.just(emptyList())
        }
    }

    /**
     * Builds one row per contributor for whom isAuthor() is true, using the author id in the
     * filter and the same limit and error handling as the category rows.
     */
    private fun getMoreBooksFromAuthor(
        book: Book,
        contributors: List<BookContributor>?
    ): Single<List<BooksListItem.MoreFromAuthor>> {
        // A null contributor list and a list with no authors both result in an empty Single.
        val authors = contributors?.filter {
            it.isAuthor()
        }.orEmpty()
        return if (authors.isNotEmpty()) {
            Observable.fromIterable(authors)
                .flatMap { author ->
                    val filter = createBooksFilter(
                        author.name,
                        NewspaperFilter.BooksFilter(
                            NewspaperFilter.BooksFilter.Type.ALL,
                            null,
                            "A01",
                            author.id
                        )
                    )
                    excludeBook(
                        single = booksRepository.getBooks(filter, null, MORE_BOOKS_LIMIT),
                        book = book
                    )
                        .map { result ->
                            BooksListItem.MoreFromAuthor(
                                author,
                                result.booksOrEmpty,
                                result.continuationToken,
                                filter
                            )
                        }
                        .onErrorResumeNext { _: Throwable ->
                            Single.just(
                                BooksListItem.MoreFromAuthor(
                                    author,
                                    emptyList(),
                                    null,
                                    filter
                                )
                            )
                        }
                        .toObservable()
                }
                .filter {
                    it.items.isNotEmpty()
                }
                .toList()
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * Produces at most one row, for the given series, and an empty list when there is no series or
     * no remaining books.
     */
    private fun getMoreBooksFromSeries(
        book: Book,
        bookSeries: BookSeries?
    ): Single<List<BooksListItem.MoreFromSeries>> {
        return if (bookSeries != null) {
            val filter = createBooksFilter(
                bookSeries.title,
                NewspaperFilter.BooksFilter(
                    NewspaperFilter.BooksFilter.Type.ALL,
                    null, null, null, bookSeries.id
                )
            )
            // After excludeBook, an empty result makes the Maybe from filter complete empty, so
            // toSingle signals an error and the onErrorResumeNext below turns it into an empty
            // list, as it does for repository errors.
            excludeBook(
                single = booksRepository.getBooks(filter, null, MORE_BOOKS_LIMIT),
                book = book
            )
                .filter { result ->
                    result.booksOrEmpty.isNotEmpty()
                }
                .toSingle()
                .map { result ->
                    listOf(
                        BooksListItem.MoreFromSeries(
                            bookSeries,
                            result.booksOrEmpty,
                            result.continuationToken,
                            filter
                        )
                    )
                }.onErrorResumeNext(
                    Single.just(emptyList())
                )
        } else {
            Single.just(emptyList())
        }
    }

    // Drops the current book from a result that holds exactly one book
    private fun excludeBook(single: Single<BookPagedResult>, book: Book) =
        single.map {
            // For example, a result of one book with the same cid as the current book becomes
            // empty, while a result of two books is returned unchanged even if one of them is the
            // current book.
            if (it.booksOrEmpty.size == 1) {
                val newList = it.booksOrEmpty.filter { moreBook ->
                    moreBook.cid != book.cid
                }
                // Passes the filtered list as the first argument of the copy, keeping the other
                // fields of the result.
                it.copy(newList)
            } else {
                it
            }
        }

    /**
     * Combines the data the screen shows; coBrandingConfigurationItem stays null until
     * loadCoBranding supplies a configuration.
     */
    data class BookDetails(
        val book: Book,
        val myLibraryBookItem: MyLibraryBookItem?,
        val downloadProgressVM: DownloadProgressVM,
        val contentAvailability: BookContentAvailability,
        val coBrandingConfigurationItem: CoBrandingConfigurationItem? = null
    )

    companion object {
        private const val TAG = "BookDetailsViewModel"
        /**
         * Page size used by every more-books request, both the first load and the later per-row
         * loads.
         */
        private const val MORE_BOOKS_LIMIT = 20
    }
}
