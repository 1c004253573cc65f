/*
 * Opens a book for reading and backs the reader screen with its loaded state. init() zips the
 * open-book details, the saved reading location, bookmarks and highlights into one load, then
 * reads the encryption and manifest entries from the book archive and publishes a
 * BookReaderDetails resource. Later calls read that published resource to reopen the archive for
 * bookmark text extraction and search. Reading-location updates drive reading-map frames, a
 * delayed position save, bookmark state and search highlights. Repository calls run on the
 * computation scheduler and write LiveData and the cached bookContent back on the main thread.
 */
package com.evsanor.pressreader.android.publications.books.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper
import com.evsanor.pressreader.android.core.analytics.readingmap.model.book.ContentReadEventFrame
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.events.MyLibraryItemChangedEvent
import com.evsanor.pressreader.android.core.model.BookBookmarks
import com.evsanor.pressreader.android.core.model.BookHighlights
import com.evsanor.pressreader.android.core.model.BookSingleBookmark
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.reader.books.BookLineHeight
import com.evsanor.pressreader.android.core.reader.books.BookTextAlignment
import com.evsanor.pressreader.android.core.repository.BookReaderRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.publications.books.BookSearchHelper
import com.evsanor.pressreader.android.publications.books.R
import com.evsanor.pressreader.android.publications.books.drm.BookParsingHelper
import com.evsanor.pressreader.android.publications.books.drm.EncryptionManifest
import com.evsanor.pressreader.android.publications.books.drm.Manifest
import com.evsanor.pressreader.android.publications.books.model.BookLink
import com.evsanor.pressreader.android.publications.books.model.BookReadingLocation
import com.evsanor.pressreader.android.publications.books.model.BookSearchResult
import com.evsanor.pressreader.android.publications.books.model.toReadingFrames
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import io.flowpub.androidsdk.navigator.ReadingMode
import io.flowpub.androidsdk.navigator.SpreadMode
import io.flowpub.androidsdk.publication.Link
import io.flowpub.androidsdk.publication.Locator
import io.flowpub.androidsdk.publication.Publication
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import javax.inject.Inject
import timber.log.Timber

class BookReaderViewModel @Inject constructor(
        private val bookReaderRepository: BookReaderRepository,
        private val openBookHelper: OpenBookHelper,
        private val readingMapHelper: ReadingMapHelper,
        private val bookParsingHelper: BookParsingHelper,
        private val bookSearchHelper: BookSearchHelper,
        private val userSettings: UserSettings,
        private val gson: Gson,
) : ViewModel() {

    /**
     * Everything the reader needs once loading succeeds. bookFile, encryptionManifest and license
     * are read again by onTapBookmark and bookSearch to open the archive a second time.
     */
    data class BookReaderDetails(
            val myLibraryItem: MyLibraryBookItem,
            val license: License,
            val bookFile: File,
            val encryptionManifest: EncryptionManifest?,
            val isSample: Boolean,
            val readingLocation: BookReadingLocation,
            val manifest: Manifest
    )

    /**
     * Cached bookmarks and highlights for the open book. Each repository result replaces one of
     * the two fields through copy(), so the instance itself is never mutated.
     */
    data class BookContent(
            val bookmarks: BookBookmarks = BookBookmarks(),
            val highlights: BookHighlights = BookHighlights()
    )

    val bookReaderDetailsLiveData: LiveData<Resource<BookReaderDetails>> get() = _bookReaderDetailsLiveData
    val bookmarkLiveData: LiveData<Boolean> get() = _bookmarkLiveData
    /**
     * Public and mutable because onReadingLocationChanged passes its current value to
     * bookSearchHelper to work out which search hits to highlight on the visible page.
     */
    val searchResultLiveData = MutableLiveData<Resource<BookSearchResult>>()
    val searchHighlightLiveData: LiveData<BookSearchResult> get() = _searchHighlightLiveData

    private val compositeDisposable = CompositeDisposable()

    private val _bookReaderDetailsLiveData = MutableLiveData<Resource<BookReaderDetails>>()
    private val _bookmarkLiveData = MutableLiveData<Boolean>()
    private val _searchHighlightLiveData = MutableLiveData<BookSearchResult>()

    private var book: Book? = null
    private var isSample: Boolean = false

    private var license: License? = null

    /**
     * The last locator list received. It is compared by list equality, so a repeated identical
     * list does not start a new reading-map frame.
     */
    private var location: List<Locator>? = null

    /**
     * Each of these holds only the latest request of its kind. A new request disposes the previous
     * one, so a stale result cannot overwrite a newer one.
     */
    private var isBookmarkedDisposable: Disposable? = null
    private var bookmarkDisposable: Disposable? = null
    private var savePositionDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    /**
     * Set as soon as a location arrives, even though the repository save happens a second later.
     */
    var currentReadingPosition: Locator? = null
    var bookContent: BookContent = BookContent()

    /**
     * Flattened table of contents in depth-first order, each entry tagged with its nesting depth.
     * It is rebuilt by onPublicationLoaded.
     */
    var toc: ArrayList<BookLink> = ArrayList()

    /**
     * Only the first call has any effect, because book is non-null afterwards. Later calls are
     * ignored even if they pass a different book or sample flag.
     */
    fun init(book: Book, isSample: Boolean) {
        if (this.book == null) {
            this.book = book
            this.isSample = isSample

            // The provider only defers the openBookHelper call, so loadLicense builds the details
            // Single at the moment it zips the loads together.
            loadLicense(object : OpenBookDetailsProvider {
                override fun provide(): Single<OpenBookHelper.OpenBookDetails> {
                    return openBookHelper.getOpenBookDetails(book, isSample)
                }
            })
        }
    }

    /**
     * These two pair up with the reading-map timer: opening a popup starts the paused-time count,
     * and closing it stops that count.
     */
    fun onPopupsClosed() {
        readingMapHelper.stopReadingMapPausingTime()
    }

    fun onPopupsOpened() {
        readingMapHelper.startReadingMapPausingTime()
    }

    fun onPublicationLoaded(publication: Publication) {
        createTableOfContents(publication)
    }

    /**
     * The match is exact and case-sensitive. For example, "Double" is not matched, so it is logged
     * and null is returned, and the caller must handle the null.
     */
    fun parseSpreadMode(spreadMode: String): SpreadMode? {
        return when (spreadMode) {
            "single" -> SpreadMode.Single
            "double" -> SpreadMode.Double
            "auto" -> SpreadMode.Auto
            else -> {
                Timber.tag(TAG).e("Unknown spread mode: $spreadMode")
                null
            }
        }
    }

    /**
     * The same exact-match rule applies here: "sepia" maps to Sepia, but "Sepia" or "dark" return
     * null after being logged.
     */
    fun parseReadingMode(readingMode: String): ReadingMode? {
        return when (readingMode) {
            "day" -> ReadingMode.Day
            "night" -> ReadingMode.Night
            "sepia" -> ReadingMode.Sepia
            else -> {
                Timber.tag(TAG).e("Unknown reading mode: $readingMode")
                null
            }
        }
    }

    /**
     * Only LEFT and JUSTIFY have counterparts in the navigator. Any other BookTextAlignment value
     * is logged and yields null.
     */
    fun parseTextAlignment(alignment: BookTextAlignment): io.flowpub.androidsdk.navigator.TextAlignment? {
        return when (alignment) {
            BookTextAlignment.LEFT -> io.flowpub.androidsdk.navigator.TextAlignment.LEFT
            BookTextAlignment.JUSTIFY -> io.flowpub.androidsdk.navigator.TextAlignment.JUSTIFY
            else -> {
                Timber.tag(TAG).e("Unknown text alignment: $alignment")
                null
            }
        }
    }

    /**
     * The steps run in two stages. The reading-map work runs only when the locator list differs
     * from the previous one, while the save, bookmark check and search highlight run on every
     * non-empty call, repeats included.
     */
    fun onReadingLocationChanged(location: List<Locator>) {
        Timber.tag(TAG).d("onReadingLocationChanged")
        if (this.location != location) {
            this.location = location

            // A frame is recorded only once the details resource holds data. Locations that arrive
            // while loading or after an error still start the playing timer, but they add no
            // frame.
            _bookReaderDetailsLiveData.value?.data()?.myLibraryItem?.let { myLibraryBook ->
                val licenseValue = myLibraryBook.license?.user?.context ?: ""
                // The size falls back to 0 when the book or its content is missing.
                val bookSize = book?.content?.size ?: 0L
                val isSampleValue = myLibraryBook.isSample
                val readingFrames = location.toReadingFrames()

                readingMapHelper.setNewFrame(
                    ContentReadEventFrame(licenseValue, bookSize, isSampleValue, readingFrames)
                )
            }

            readingMapHelper.startReadingMapPlayingTime()
        }

        // For a non-empty list, the last locator is treated as the position to save. An empty list
        // skips all three steps and is only logged.
        if (location.isNotEmpty()) {
            storeLocation(location.last())
            updateBookmarkState(location)

            // Combines the latest search result, which may be null, with the visible locators to
            // pick the hits to highlight on this page.
            _searchHighlightLiveData.value = bookSearchHelper.getBookSearchResult(searchResultLiveData.value, location)
        } else {
            Timber.tag(TAG).e("Cannot save empty location")
        }
    }

    fun setTextAlignment(alignment: BookTextAlignment) {
        userSettings.booksTextAlignment = alignment
    }

    fun setLineHeight(lineHeight: BookLineHeight) {
        userSettings.booksLineHeight = lineHeight
    }

    fun onViewClosed() {
        readingMapHelper.finish()
    }

    /**
     * The check runs in the background, and the main thread then publishes true or false to
     * bookmarkLiveData. Errors are only logged and leave the previous value in place.
     */
    fun updateBookmarkState(location: List<Locator>) {
        isBookmarkedDisposable?.dispose()
        isBookmarkedDisposable =
                bookReaderRepository.isBookmarked(book, location)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { isBookmarked ->
                                    _bookmarkLiveData.value = isBookmarked
                                },
                                { throwable ->
                                    Timber.tag(TAG).e(throwable)
                                }
                        )
    }

    /**
     * The bookmark's text is extracted from the archive first, and only then is the bookmark
     * toggled with that text. The repository result sets both the bookmark flag and the cached
     * bookmarks.
     */
    fun onTapBookmark(bookmarkLocation: List<Locator>, titleLocator: Locator?) {
        val resource = bookReaderDetailsLiveData.value
        // If the details have not been loaded, this cast yields null, so a null zip file, manifest
        // and license are handed to getBookText.
        val data = resource as? Resource.Loaded<BookReaderDetails>
        val bookReaderDetails = data?.data
        val file = bookReaderDetails?.bookFile
        // The archive is opened right away on the calling thread. The doFinally below closes it
        // when the chain succeeds, fails or is disposed.
        val zipFile = file?.let { ZipFile(file) }
        val encryptionManifest = bookReaderDetails?.encryptionManifest
        val license = bookReaderDetails?.license
        bookmarkDisposable?.dispose()
        bookmarkDisposable =
                bookParsingHelper.getBookText(zipFile, encryptionManifest, license, bookmarkLocation)
                        .flatMap { bookText ->
                            bookReaderRepository.addOrRemoveBookmark(
                                    book,
                                    bookmarkLocation,
                                    titleLocator,
                                    bookText
                            )
                        }
                        .doFinally { zipFile?.close() }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    _bookmarkLiveData.value = result.isBookmarked
                                    // bookContent is replaced with a new copy that holds the
                                    // returned bookmarks. Highlights are kept as they were.
                                    bookContent = bookContent.copy(bookmarks = result.bookmarks)
                                },
                                { throwable ->
                                    Timber.tag(TAG).d(throwable.message.orEmpty())
                                }
                        )
    }

    fun addOrUpdateHighlight(bookSingleHighlight: BookSingleHighlight) {
        compositeDisposable.add(
            bookReaderRepository.addOrUpdateHighlight(book, bookSingleHighlight)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The returned highlights replace the whole cached set. This result is
                        // observed on the main thread.
                        bookContent = bookContent.copy(highlights = it)
                    }, {
                        Timber.tag(TAG).e(it)
                    })
        )
    }

    /**
     * On success, the returned highlights replace the whole cached set, just as they do in
     * addOrUpdateHighlight.
     */
    fun deleteHighlight(singleHighlight: BookSingleHighlight) {
        compositeDisposable.add(
            bookReaderRepository.removeHighlight(book, singleHighlight)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bookContent = bookContent.copy(highlights = it)
                    }, {
                        Timber.tag(TAG).e(it)
                    })
        )
    }

    /**
     * The keys are copied into a new list before clear() runs on the helper, so the returned ids
     * do not depend on what clear() does to the map.
     */
    fun getSearchHighlightsId(): List<String> {
        val foundSearchTextsId = bookSearchHelper.shownSearchHighlight.keys.toList()
        bookSearchHelper.clear()
        return foundSearchTextsId
    }

    fun bookSearch(query: String?, publication: Publication?) {
        // Queries shorter than three characters are ignored without touching searchResultLiveData.
        // For example, "ab" returns here, while "abc" starts a search.
        if (query == null || query.length < 3) return

        // This resource is read the same way as in onTapBookmark: without loaded details, the
        // archive, manifest and license passed to the parser are all null.
        val bookReaderDetailsData = (_bookReaderDetailsLiveData.value as? Resource.Loaded)?.data
        val zipFile = bookReaderDetailsData?.bookFile?.let { ZipFile(it) }
        val encryptionManifest = bookReaderDetailsData?.encryptionManifest
        val license = bookReaderDetailsData?.license
        // Starting a new search disposes any search still running, and its doFinally then closes
        // that search's archive.
        searchDisposable?.dispose()
        searchDisposable =
            Single.fromCallable {
                bookParsingHelper.getBookSearchResult(
                    zipFile,
                    encryptionManifest,
                    license,
                    query,
                    publication,
                    bookReaderDetailsData?.manifest
                )
            }
                .doFinally { zipFile?.close() }
                .doOnSubscribe {
                    // doOnSubscribe sits above subscribeOn, so this runs on a computation thread.
                    // That is why postValue is used here rather than setting value directly.
                    searchResultLiveData.postValue(Resource.Loading())
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        searchResultLiveData.value = Resource.Loaded(it)
                    },
                    { error ->
                        val message = error.message.orEmpty()
                        Timber.tag(TAG).e(message)
                        // A failed search is published as an error resource whose message may be
                        // empty when the throwable carries none.
                        searchResultLiveData.value = Resource.Error(message, false)
                    }
                )
    }

    /**
     * On success, the bookmark flag is set to false and the cached bookmarks are replaced by the
     * repository's result.
     */
    fun deleteBookmark(singleBookmark: BookSingleBookmark) {
        compositeDisposable.add(
            bookReaderRepository.removeBookmark(book, singleBookmark)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bookBookmarks ->
                        _bookmarkLiveData.value = false
                        bookContent = bookContent.copy(bookmarks = bookBookmarks)
                    }, { error ->
                        Timber.tag(TAG).e(error)
                    })
        )
    }

    /**
     * Clearing the composite disposes the initial load and the highlight and bookmark-removal
     * calls. The single-slot subscriptions are held outside it, so they are disposed one by one.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        bookmarkDisposable?.dispose()
        isBookmarkedDisposable?.dispose()
        searchDisposable?.dispose()
    }

    /**
     * Loading is published first. Any failure in details, bookmarks or highlights fails the whole
     * zip and surfaces as an error resource.
     */
    private fun loadLicense(openBookDetailsProvider: OpenBookDetailsProvider) {
        _bookReaderDetailsLiveData.value = Resource.Loading()
        // A failed location read falls back to a default BookReadingLocation, so the book still
        // opens, just without a saved position.
        val readingLocationSingle = bookReaderRepository.getCurrentLocation(book)
                .onErrorReturnItem(BookReadingLocation())
        val openBookDetailsSingle = openBookDetailsProvider.provide()
        val bookBookmarksSingle = bookReaderRepository.getBookmarks(book)
        val bookHighlightsSingle = bookReaderRepository.getHighlights(book)
        // Single.zip waits for all four sources. putMyLibraryItem must then succeed before
        // anything is published, because map(triple) only forwards the combined values after it
        // completes.
        compositeDisposable.add(
                Single.zip(
                        openBookDetailsSingle,
                        readingLocationSingle,
                        bookBookmarksSingle,
                        bookHighlightsSingle
                ) { openBookDetails, readingLocation, bookBookmarks, bookHighlights ->
                    // Bookmarks are ordered by their position in the book
                    Triple(openBookDetails, readingLocation, BookContent(BookBookmarks(bookmarks = bookBookmarks.bookmarks.sortedBy { it.startLocation.position }), BookHighlights(highlights = bookHighlights.highlights)))
                }
                        .flatMap { triple ->
                            bookReaderRepository.putMyLibraryItem(triple.first.myLibraryBookItem.book?.id, triple.first.myLibraryBookItem.isSample)
                                    .map { triple }
                        }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    val openBookDetails = it.first
                                    val readingLocation = it.second
                                    val bookContent = it.third
                                    // Stores the license from the open-book details in the private
                                    // field; the same license is also packed into the published
                                    // BookReaderDetails.
                                    license = openBookDetails.licenseWithMessage.license
                                    this.bookContent = bookContent

                                    // The library item must carry a book file here, since the
                                    // non-null assertion throws if it does not.
                                    val file = openBookDetails.myLibraryBookItem.bookFile!!
                                    val zipFile = ZipFile(file)
                                    // The encryption entry is optional. Without it,
                                    // encryptionManifest stays null, and that null is passed on to
                                    // text extraction and search.
                                    val encryptionManifest = zipFile.getEntry("META-INF/encryption.xml")?.let {
                                        EncryptionManifest().apply {
                                            val inputStream = zipFile.getInputStream(it)
                                            inputStream.use { stream -> load(stream) }
                                        }
                                    }
                                    // The manifest entry is parsed from JSON into Manifest with
                                    // the injected Gson instance.
                                    val manifest = zipFile.getInputStream(zipFile.getEntry("META-INF/manifest.json")).bufferedReader().use {
                                        gson.fromJson(it.readText(), Manifest::class.java)
                                    }
                                    // The archive is closed once both entries are read. Later
                                    // operations reopen it from bookFile.
                                    zipFile.close()

                                    // The sample flag comes from the library item, not from the
                                    // value passed to init().
                                    _bookReaderDetailsLiveData.value = Resource.Loaded(
                                                    BookReaderDetails(
                                                            openBookDetails.myLibraryBookItem,
                                                            openBookDetails.licenseWithMessage.license,
                                                            file,
                                                            encryptionManifest,
                                                            openBookDetails.myLibraryBookItem.isSample,
                                                            readingLocation,
                                                            manifest
                                                    )
                                            )
                                    // The item is marked as opened only after the details are
                                    // published, and the change is then broadcast on the bus so
                                    // other screens can update that item.
                                    openBookDetails.myLibraryBookItem.setIsOpened(true)
                                    RxBus.getDefault().postEvent(MyLibraryItemChangedEvent(openBookDetails.myLibraryBookItem, MyLibraryItemChangedEvent.ItemChangeType.IS_OPENED))
                                },
                                { error ->
                                    val message = error.message ?: ""
                                    Timber.tag(TAG).e(message)
                                    // The localized no-content message is used only when the error
                                    // has no message of its own.
                                    val messageNoContent = ServiceLocator.getInstance().context.getString(R.string.book_reader_no_content_error_message)
                                    _bookReaderDetailsLiveData.value = Resource.Error(error.message ?: messageNoContent, false, error = error)
                                }
                        )
        )
    }

    // Saves the position after a one-second delay; a newer location cancels the pending save
    fun storeLocation(location: Locator) {
        // The position is recorded here at once, while the repository write waits a second. For
        // example, locations arriving at 0 s and 0.5 s lead to one save of the second location, at
        // about 1.5 s.
        currentReadingPosition = location
        savePositionDisposable?.dispose()
        savePositionDisposable =
                Single.just(Unit)
                        .delay(1L, TimeUnit.SECONDS)
                        .flatMap {
                            bookReaderRepository.saveCurrentLocation(book, location)
                        }
                        .subscribeEmpty()
    }

    private fun createTableOfContents(publication: Publication) {
        // The list is cleared first, so loading a publication again replaces the entries instead
        // of appending duplicates.
        toc.clear()
        fillToc(publication.toc)
    }

    /**
     * This is a recursive pre-order walk, where each child is added right after its parent at
     * depth + 1. For example, A with child A1, followed by B, gives A(0), A1(1), B(0).
     */
    private fun fillToc(items: List<Link>, nestingLevel: Int = 0) {
        items.forEach {
            toc.add(BookLink(it, nestingLevel))
            // Links with a null children list are treated as leaves.
            it.children?.run {
                fillToc(this, nestingLevel + 1)
            }
        }
    }

    /**
     * Supplies the open-book details Single that loadLicense zips with the other loads.
     */
    interface OpenBookDetailsProvider {
        fun provide(): Single<OpenBookHelper.OpenBookDetails>
    }

    companion object {
        private const val TAG = "BookReaderViewModel"
    }
}
