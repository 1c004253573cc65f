/*
 * Serves the books catalog by combining the remote book, license, purchase and My Library sources
 * with a local book cache and several in-memory fields. Paged list requests go through the private
 * getBooks helper. It first loads the user's active book products, caches them and adds missing
 * ones to the My Library catalog. It then resets the local cache if needed, reads the cached page,
 * fetches the page remotely and stores it locally before returning it. Availability, the featured
 * resource and the banner list are held in fields that clear() resets. Top-level extension
 * functions append a newly loaded page to an existing BooksListItem.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter.BooksFilter
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter.BooksFilter.Type
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksLocalDataSource
import com.evsanor.pressreader.android.core.catalog.books.data.dataSource.BooksRemoteDataSource
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContentAvailability
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksId
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategoryWithAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.catalog.books.data.model.MyLibraryBookSingleItem
import com.evsanor.pressreader.android.core.catalog.books.data.model.search.BookSearchFlagDto
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.core.repository.datasource.BooksMyLibraryRemoteDataSource
import com.evsanor.pressreader.android.core.repository.datasource.LicenseRemoteDataSource
import com.evsanor.pressreader.android.core.repository.datasource.PurchaseRemoteDataSource
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.extensions.mapResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class DefaultBooksRepository(internal val booksRemoteDataSource: BooksRemoteDataSource,
                             internal val booksLocalDataSource: BooksLocalDataSource,
                             private val licenseRemoteDataSource: LicenseRemoteDataSource,
                             private val purchaseRemoteDataSource: PurchaseRemoteDataSource,
                             private val booksMyLibraryRemoteDataSource: BooksMyLibraryRemoteDataSource) : BooksRepository {
    companion object {
        private const val TAG: String = "DefaultBooksRepository"
    }

    /**
     * Active book products resolved to Book details. It is null until getActiveBooks first
     * succeeds, and while null isBookAvailable answers false. clear() does not reset it.
     */
    private var activeBooks: List<Book>? = null

    /**
     * Filled by loadBooksForBannerSync or setBooksForBanner and emptied by clear().
     */
    private var bannerBooks: List<Book> = listOf()
    /**
     * Moves from Uninitialized to Loading, then to Loaded or Error, in loadFeatureBooksIfNeeded.
     * Only Uninitialized triggers a load, so after an error it stays Error until resetCache()
     * runs.
     */
    private var featuredBooksResource: Resource<BookPagedResult> = Resource.Uninitialized()

    override fun getBooksForBanner() = bannerBooks

    override fun setBooksForBanner(books: List<Book>) {
        bannerBooks = books
    }

    override fun getFeaturedBooks() = featuredBooksResource

    override fun setFeaturedBooks(eBooks: Resource<BookPagedResult>) {
        featuredBooksResource = eBooks
    }

    /**
     * Memoized answer of isBooksAvailable. Only a Loaded value short-circuits, and resetCache()
     * returns it to Uninitialized so the next call asks the server again.
     */
    private var booksAvailable: Resource<Boolean> = Resource.Uninitialized()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Dispatches by books filter type to a request that adds the matching search flag; ALL adds
     * none. A non-Book filter yields an empty page without any request. A Book filter without a
     * books filter type throws synchronously, not as a Single error.
     */
    override fun getBooks(newspaperFilter: NewspaperFilter, continuationToken: String?, limit: Int): Single<BookPagedResult> {
        if (newspaperFilter.type != Newspaper.NewspaperType.Book) return Single.just(BookPagedResult())

        return when (newspaperFilter.booksFilter?.type) {
            Type.FEATURED -> getBooks(limit, continuationToken, newspaperFilter) { startWith, token, filter ->
                getFeaturedBooks(startWith, token, filter) }
            Type.NEWS_RELEASES -> getBooks(limit, continuationToken, newspaperFilter) { startWith, token, filter ->
                getRecentlyReleasedBooks(startWith, token, filter) }
            Type.JUST_ADDED -> getBooks(limit, continuationToken, newspaperFilter) { startWith, token, filter ->
                getRecentlyAddedBooks(startWith, token, filter) }
            Type.ALL -> getBooks(limit, continuationToken, newspaperFilter) { startWith, token, filter ->
                getAllBooks(startWith, token, filter) }
            else -> throw IllegalStateException("Book type should have filter.")
        }
    }

    override fun getFeaturedBooksFlow() = booksRemoteDataSource.getFeaturedBooks().mapResult { it }

    /**
     * The featured list is the general search with the featured flag. With a continuation token,
     * getAllBooks ignores both the flag and the filter.
     */
    private fun getFeaturedBooks(limit: Int, continuationToken: String? = null,
                                 filter: NewspaperFilter = createEmptyFilter()): Single<BookPagedResult> {
        return getAllBooks(limit, continuationToken, filter, listOf(BookSearchFlagDto.featured))
    }

    /**
     * Shared paging pipeline. Active books are loaded first, and failures become an empty list so
     * the page still loads. Then the local cache is reset if needed and read, then request fetches
     * the page and setBooks stores it under the same limit, token and filter. The cached page is
     * only inspected, never emitted, and a remote failure fails the whole Single.
     */
    private fun getBooks(limit: Int, continuationToken: String?, newspaperFilter: NewspaperFilter,
                         request: (Int, String?, NewspaperFilter) -> Single<BookPagedResult>): Single<BookPagedResult> {

        return getActiveBooks()
            // Fall back to an empty list when active books can't be loaded.
            .onErrorResumeNext { _: Throwable -> Single.just(emptyList()) }
            .flatMap {
                // fromCallable runs the cache reset and read on subscription, not when the chain
                // is built.
                Single.fromCallable {
                    booksLocalDataSource.resetCacheIfNeeded()

                    return@fromCallable booksLocalDataSource.getBooks(limit, continuationToken, newspaperFilter)
                }
            }
            .flatMap { result ->
                // If we have cached books.
                val isCorrupted = !result.items.isNullOrEmpty()
                // Both branches fetch the page remotely and hand it to the local source, so the
                // caller gets the fetched page.
                return@flatMap if (isCorrupted) {
                    // If we have cache we need to make new request and replace our cache.
                    request(limit, continuationToken, newspaperFilter).doOnSuccess { json ->
                        booksLocalDataSource.setBooks(limit, continuationToken, newspaperFilter, json)
                    }
                } else {
                    // If we don't have cache we need to insert books in cache and return it.
                    request(limit, continuationToken, newspaperFilter).doOnSuccess { json ->
                        booksLocalDataSource.setBooks(limit, continuationToken, newspaperFilter, json) }
                }
            }
    }

    override fun getBooks(booksId: BooksId) = booksRemoteDataSource.getBooks(booksId)

    /**
     * Returns the cached activeBooks if set. Otherwise it fetches active book products, loads
     * details for each in order with concatMapSingle, and caches the list. Any detail failure
     * fails the whole list and leaves activeBooks null, so the next call fetches again.
     */
    private fun getActiveBooks(): Single<List<Book>> {
        return activeBooks?.let { Single.just(it) } ?: run {
            purchaseRemoteDataSource.getActiveBookProducts()
                .flatMapObservable { Observable.fromIterable(it) }
                .concatMapSingle { booksLicense ->
                    booksRemoteDataSource.getBookDetails(booksLicense.bookId)
                        .onErrorResumeNext { error: Throwable -> Single.error(error) }
                }
                .toList()
                .doOnSuccess { list ->
                    activeBooks = list

                    // Adds each active book to the My Library catalog only when no item with its
                    // cid exists. The item is inserted into the database first so it carries the
                    // new id, then added to the in-memory catalog.
                    list.forEach {
                        val item = ServiceLocator.getInstance().myLibraryCatalog.findItemsByCid(it.cid)
                        if (item.isEmpty()) {
                            val newItem = MyLibraryBookItem(it, null)
                            newItem.id = MyLibraryItemDbAdapter.insert(newItem)
                            ServiceLocator.getInstance().myLibraryCatalog.add(newItem, false)
                        }
                    }
                }
        }
    }

    /**
     * With a continuation token, only limit and token are sent. Without one, each present filter
     * field becomes a one-element list and absent ones stay null. For example, categoryId "12"
     * becomes the list [12] passed as the argument named country. A non-numeric id makes toInt
     * throw, which fails the request.
     */
    private fun getAllBooks(limit: Int, continuationToken: String?, filter: NewspaperFilter,
                            type: List<BookSearchFlagDto> = listOf()): Single<BookPagedResult> {
        return continuationToken?.let { booksRemoteDataSource.getBooks(limit, it) }
            ?: run {
                val country = filter.booksFilter?.categoryId?.let { listOf(it.toInt()) }
                val language = filter.language?.isoName?.let { listOf(it) }
                val contributor = filter.booksFilter?.run {
                    val id = contributorId
                    val role = contributorRole
                    // A contributor is sent only when both id and role are set; either one alone
                    // drops it.
                    if (id != null && role != null) {
                        listOf(id to role) } else null
                }
                val series = filter.booksFilter?.seriesId?.let { listOf(it.toInt()) }
                val publisher = filter.booksFilter?.publisherId?.let { listOf(it.toInt()) }

                // The first page passes an empty string where the paged call passes the token.
                return booksRemoteDataSource.getBooks(limit, "", country, series, publisher, language, contributor, type)
            }
    }

    private fun getRecentlyAddedBooks(limit: Int, continuationToken: String? = null,
                                      filter: NewspaperFilter = createEmptyFilter()): Single<BookPagedResult> {
        return getAllBooks(limit, continuationToken, filter, listOf(BookSearchFlagDto.justadded))
    }

    private fun getRecentlyReleasedBooks(limit: Int, continuationToken: String? = null,
                                         filter: NewspaperFilter = createEmptyFilter()): Single<BookPagedResult> {
        return getAllBooks(limit, continuationToken, filter, listOf(BookSearchFlagDto.newreleases))
    }

    // Books are disabled while offline.
    private fun isBooksEnabled() =
        ServiceLocator.getInstance().serviceReachability.isOfflineAvailable().not() &&
                ServiceLocator.getInstance().appConfiguration.catalogSettings.booksSection &&
                ResourceUrl.BOOK_CATALOG_SERVICE.url.isNullOrEmpty().not()

    /**
     * Resets only the availability flag and the featured resource; activeBooks and the local book
     * cache are left as they are.
     */
    private fun resetCache() {
        booksAvailable = Resource.Uninitialized()
        featuredBooksResource = Resource.Uninitialized()
    }

    /**
     * compositeDisposable.clear() disposes in-flight featured loads, so their callbacks won't run,
     * and the container stays usable for later subscriptions.
     */
    override fun clear() {
        bannerBooks = listOf()
        compositeDisposable.clear()

        resetCache()
    }

    /**
     * Uses the sample content id only for a sample request when the book has one; otherwise it
     * uses the full content id. For example, isSample true with no sample falls back to content.
     * With neither, no request is made and the result is an error Single.
     */
    override fun createLicense(book: Book, isSample: Boolean) = book.let {
        val contentId = when {
            isSample && it.sample?.contentId != null -> it.sample?.contentId
            it.content?.contentId != null -> it.content?.contentId
            else -> ""
        }

        // Here contentId is neither null nor empty, so the !! holds.
        if (contentId.isNullOrEmpty().not()) {
            licenseRemoteDataSource.createLicense(contentId!!)
        } else {
            Single.error(Exception("No content"))
        }
    }

    /**
     * toInt on cid runs as soon as this method is called, before any request is made.
     */
    override fun deleteBookFromMyLibrary(myLibraryBookItem: MyLibraryBookItem) =
        booksMyLibraryRemoteDataSource.deleteMyLibraryItem(myLibraryBookItem.cid.toInt())

    /**
     * A null book counts as Paid without a request. Otherwise the access status decides: available
     * true gives Available carrying that status. False or null fetches purchase products for the
     * book's prn and then reports Paid, discarding the products, so a failure of that fetch fails
     * the result.
     */
    override fun getBookContentAvailability(book: Book?): Single<BookContentAvailability> {
        return if (book != null) {
            purchaseRemoteDataSource.getBookAccessStatus(book.id).flatMap {
                if (it.available == true) {
                    Single.just(BookContentAvailability.Available(it))
                } else {
                    purchaseRemoteDataSource.getBookPurchaseProducts(book.prn)
                        .flatMap { Single.just(BookContentAvailability.Paid) }
                }
            }
        } else {
            Single.just(BookContentAvailability.Paid)
        }
    }

    override fun getBookDetails(bookId: String): Single<Book> = booksRemoteDataSource.getBookDetails(bookId)

    /**
     * Resets the local cache if needed and reads the cached category listing, then passes it to
     * BooksByCategoryLoader, which is built with this repository, to produce the result.
     */
    override fun getBooksByCategory(limit: Int): Single<BooksByCategoryWithAggregates> {
        return Single.fromCallable { booksLocalDataSource.resetCacheIfNeeded() }
            .flatMap { booksLocalDataSource.getBooksByCategory(limit) }
            .flatMap(BooksByCategoryLoader(limit, this))
    }

    override fun getMyLibraryBookSingleItems(): Single<List<MyLibraryBookSingleItem>> {
        return booksMyLibraryRemoteDataSource.getMyLibraryItems()
    }

    /**
     * True only when activeBooks is loaded and holds a book with the same cid. Before
     * getActiveBooks succeeds, it is false for every item.
     */
    override fun isBookAvailable(myLibraryBookItem: MyLibraryBookItem?): Boolean {
        myLibraryBookItem ?: return false

        activeBooks?.let { list ->
            val value = list.firstOrNull { it.cid == myLibraryBookItem.cid }
            return value != null
        } ?: return false
    }

    /**
     * The lock covers only building the Single. The request and the write of booksAvailable happen
     * later on the io scheduler, so two first calls can each send a request.
     */
    @Synchronized
    override fun isBooksAvailable(): Single<Boolean> {
        Timber.tag(TAG).i("DefaultBooksRepository | isBooksAvailable | param == ${ServiceLocator.getInstance().appConfiguration.catalogSettings.booksSection} | url == ${ResourceUrl.BOOK_CATALOG_SERVICE.url}")

        if (booksAvailable is Resource.Loaded) {
            return Single.just((booksAvailable as Resource.Loaded<Boolean>).data)
        }

        // A disabled answer is not memoized, so it is recomputed on each call.
        if (isBooksEnabled().not()) return Single.just(false)

        // Asks for a page of zero items only to read meta.total. Any error counts as zero books,
        // so a failure memoizes false until resetCache().
        return booksRemoteDataSource.getBooks(0)
            .onErrorResumeNext { _: Throwable -> Single.just(BookPagedResult()) }
            .map { (it.meta?.total ?: 0) > 0 }
            .doOnSuccess { booksAvailable = Resource.Loaded(it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Blocks the calling thread until the featured request and any cache fallback finish.
     */
    override fun loadBooksForBannerSync() {
        Timber.tag(TAG).d("loadBooksForBannerSync")

        try {
            // The same number is the minimum count kept in the banner below.
            val limit = if (GlobalConfiguration.isTablet()) 4 else 3
            val books = getFeaturedBooks(limit)
                .flatMap { result ->
                    // Fall back to cached books when the server returns none.
                    if (result.items.isNullOrEmpty()) {
                        // The cache fallback reads the first page with an empty filter.
                        Single.fromCallable { booksLocalDataSource.getBooks(limit, null, createEmptyFilter()) }
                    } else {
                        Single.just(result)
                    }
                }
                .blockingGet()

            // A short list clears the banner. For example, a tablet that gets 3 books shows none.
            // On an exception, bannerBooks keeps its previous value.
            bannerBooks = books.items?.let { if (it.size < limit) emptyList() else it } ?: emptyList()
        } catch (e: Throwable) {
            // Errors are only logged, and a null message logs an empty string.
            Timber.tag(TAG).e(e.message ?: "")
        }
    }

    /**
     * Only a call made while Uninitialized starts a load; calls during Loading, Loaded or Error
     * get no callback. loadCompletion runs on the main thread and only on success; an error stores
     * Error with no callback. When books are unavailable, the Loaded value is an empty page.
     */
    override fun loadFeatureBooksIfNeeded(limit: Int, loadCompletion: (Resource<BookPagedResult>) -> Unit) {
        if (featuredBooksResource is Resource.Uninitialized) {
            // Set to Loading before subscribing, so a second call made before the result arrives
            // does not start another load.
            featuredBooksResource = featuredBooksResource.toLoading()

            val filter = createBooksFilter(filter = BooksFilter(Type.FEATURED))
            isBooksAvailable()
                .flatMap { isBooksAvailable ->
                    if (isBooksAvailable) {
                        getBooks(filter, null, limit)
                    } else {
                        Single.just(BookPagedResult())
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    featuredBooksResource = featuredBooksResource.toLoaded(it)

                    loadCompletion(featuredBooksResource)
                }, {
                    featuredBooksResource = featuredBooksResource.toError(it.message.orEmpty(), false)
                }).also { compositeDisposable.add(it) }
        }
    }

    /**
     * Each list kind pages through the shared getBooks pipeline with its own request. The new
     * page's books are then appended to the item's existing items, together with the new
     * continuation token. The More-from and Category kinds reuse the public getBooks, which picks
     * the request by the filter's books type. Any other kind throws synchronously.
     */
    override fun loadMoreBooks(booksListItem: BooksListItem, limit: Int): Single<BooksListItem> =
        when (booksListItem) {
            is BooksListItem.Featured -> getBooks(limit, booksListItem.continuationToken, booksListItem.filter) { startWith, token, filter ->
                getFeaturedBooks(startWith, token, filter)
            }.map { it.loadMoreFeatured(booksListItem, booksListItem.filter) }
            is BooksListItem.NewReleases -> getBooks(limit, booksListItem.continuationToken, booksListItem.filter) { startWith, token, filter ->
                getRecentlyReleasedBooks(startWith, token, filter)
            }.map { it.loadMoreNewReleases(booksListItem, booksListItem.filter) }
            is BooksListItem.JustAdded -> getBooks(limit, booksListItem.continuationToken, booksListItem.filter) { startWith, token, filter ->
                getRecentlyAddedBooks(startWith, token, filter)
            }.map { it.loadMoreJustAdded(booksListItem, booksListItem.filter) }
            is BooksListItem.MoreFromCategory -> getBooks(limit, booksListItem.continuationToken, booksListItem.filter) { startWith, token, filter ->
                getBooks(filter, token, startWith)
            }.map { it.loadMoreFromCategory(booksListItem, booksListItem.filter) }
            is BooksListItem.MoreFromSeries -> getBooks(limit, booksListItem.continuationToken, booksListItem.filter) { startWith, token, filter ->
                getBooks(filter, token, startWith)
            }.map { it.loadMoreFromSeries(booksListItem, booksListItem.filter) }
            is BooksListItem.MoreFromAuthor -> getBooks(limit, booksListItem.continuationToken, booksListItem.filter) { startWith, token, filter ->
                getBooks(filter, token, startWith)
            }.map { it.loadMoreFromAuthor(booksListItem, booksListItem.filter) }
            is BooksListItem.Category -> getBooks(limit, booksListItem.continuationToken, booksListItem.filter) { startWith, token, filter ->
                getBooks(filter, token, startWith)
            }.map { it.loadMoreCategory(booksListItem, booksListItem.filter) }
            else -> throw Exception("Not supported.")
    }

    override fun purchaseBook(bookPurchaseProduct: BookPurchaseProduct) =
        purchaseRemoteDataSource.purchaseBookProduct(bookPurchaseProduct)

    /**
     * A book without an id gets an error instead of a request.
     */
    override fun renewLicense(book: Book) =
        book.id?.let { purchaseRemoteDataSource.renewLicense(it) } ?: Single.error(Exception("Book id can not be null."))

    /**
     * The query is sent only when there is no continuation token; later pages send only limit and
     * token.
     */
    override fun searchBooks(query: String, limit: Int, continuationToken: String?): Single<BookPagedResult> {
        return continuationToken?.let {
            booksRemoteDataSource.getBooks(limit, it)
        } ?: booksRemoteDataSource.getBooks(limit, query = query)
    }
}

/**
 * Keeps the item's existing books and appends the page's books. booksOrEmpty lets a page with no
 * items still produce an item carrying the page's continuation token.
 */
private fun BookPagedResult.loadMoreFeatured(item: BooksListItem.Featured, filter: NewspaperFilter): BooksListItem =
    BooksListItem.Featured(item.items + booksOrEmpty, continuationToken, filter)

private fun BookPagedResult.loadMoreNewReleases(item: BooksListItem.NewReleases, filter: NewspaperFilter): BooksListItem =
    BooksListItem.NewReleases(item.items + booksOrEmpty, continuationToken, filter)

private fun BookPagedResult.loadMoreJustAdded(item: BooksListItem.JustAdded, filter: NewspaperFilter): BooksListItem =
    BooksListItem.JustAdded(item.items + booksOrEmpty, continuationToken, filter)

/**
 * Items tied to a category, series or contributor carry it through unchanged; only the books and
 * the token change.
 */
private fun BookPagedResult.loadMoreFromCategory(item: BooksListItem.MoreFromCategory, filter: NewspaperFilter): BooksListItem =
    BooksListItem.MoreFromCategory(item.bookCategory, item.items + booksOrEmpty, continuationToken, filter)

private fun BookPagedResult.loadMoreFromSeries(item: BooksListItem.MoreFromSeries, filter: NewspaperFilter): BooksListItem =
    BooksListItem.MoreFromSeries(item.bookSeries, item.items + booksOrEmpty, continuationToken, filter)

private fun BookPagedResult.loadMoreFromAuthor(item: BooksListItem.MoreFromAuthor, filter: NewspaperFilter): BooksListItem =
    BooksListItem.MoreFromAuthor(item.bookContributor, item.items + booksOrEmpty, continuationToken, filter)

private fun BookPagedResult.loadMoreCategory(item: BooksListItem.Category, filter: NewspaperFilter): BooksListItem =
    BooksListItem.Category(item.bookCategory, item.items + booksOrEmpty, continuationToken, filter)
