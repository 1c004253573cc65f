/*
 * Opens a book in the reader, or gets it ready first, by choosing an offline or an online path,
 * obtaining or renewing a license, recording the book in the local library and waiting for its
 * download. Offline, openBookDependingOnConnection admits only a library item that has a stored,
 * unexpired license and a clock that is not compromised. Online, the chain purchases when needed,
 * fetches content details, picks or creates a license, drops an existing sample, saves the item
 * and starts or awaits the download. Work runs on the io scheduler with results on the main thread
 * behind a progress dialog, and each subscription joins the caller's CompositeDisposable. Any
 * renew message is shown before the follow-up action, and errors are turned into a purchase popup,
 * a dialog or a toast by handleOpenOrDownloadBookThrowable.
 */
package com.evsanor.pressreader.android.mylibrary

import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.CheckLicenseHelper
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.exception.BookCanNotBeOpenedOfflineException
import com.evsanor.pressreader.android.core.catalog.books.data.exception.BookDownloadingLimitException
import com.evsanor.pressreader.android.core.catalog.books.data.exception.BookNotAvailableException
import com.evsanor.pressreader.android.core.catalog.books.data.exception.PaidBookException
import com.evsanor.pressreader.android.core.catalog.books.data.exception.RenewBookFailedException
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContentAvailability
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookRenewLicenseMessage
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookRenewLicenseStatus
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.events.BookDownloadComplete
import com.evsanor.pressreader.android.core.events.MyLibraryItemChangedEvent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.view.BookPurchasePopup
import com.evsanor.pressreader.android.view.rx.RxProgressDialog
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Only the repository and service manager are injected; the catalog, navigation, context and
 * analytics come from the ServiceLocator singleton, and persistence goes through the static
 * MyLibraryItemDbAdapter.
 */
class OpenBookHelper @Inject constructor(private val booksRepository: BooksRepository, private val serviceManager: ServiceManager) {

    /**
     * Online, this path always runs purchaseBook for the full book and creates a new license with
     * no renew message, rather than reusing the stored one. The reader is started once
     * showMessageIfNeeded calls back.
     */
    fun openBookOrDownload(book: Book, bookContentAvailability: BookContentAvailability, activity: Activity, routerFragment: RouterFragment?, compositeDisposable: CompositeDisposable) {
        openBookDependingOnConnection(book)
                .flatMap { openBookDependingOnService ->
                    when (openBookDependingOnService) {
                        is OpenBookDependingOnService.Offline ->
                            Single.just(OpenBookDetails(openBookDependingOnService.myLibraryBookItem, LicenseeWithMessage(openBookDependingOnService.license)))

                        is OpenBookDependingOnService.Online ->
                            purchaseBook(book, false)
                                    .flatMap { getBookWithContent(book) }
                                    .flatMap { bookWithContent ->
                                        createLicense(bookWithContent, false).map { bookWithContent to it }
                                    }
                                    .doOnSuccess { dropSampleIfNeeded(it.first) }
                                    .flatMap { (bookWithContent, licenseWithMessage) ->
                                        getMyLibraryBookItemOrCreate(bookWithContent, licenseWithMessage.license, false)
                                                .flatMap {
                                                    // startDownloadingIfNeeded builds details with a
                                                    // message-less license, so the pair is kept and
                                                    // copied back below to restore the
                                                    // licenseWithMessage produced above.
                                                    startDownloadingIfNeeded(it, licenseWithMessage.license, false)
                                                }
                                                .map { it to licenseWithMessage }
                                    }
                                    .map { (openBookDetails, licenseWithMessage) ->
                                        openBookDetails.copy(licenseWithMessage = licenseWithMessage)
                                    }
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxProgressDialog<OpenBookDetails>(activity))
                .subscribe({ details ->
                    showMessageIfNeeded(activity, routerFragment, details) {
                        // Runs inside the callback, so when a renew message is shown the reader
                        // opens only after its Close button is pressed.
                        activity.startActivityForResult(ServiceLocator.getInstance().navigationController
                                .getBookReaderView(details.myLibraryBookItem.book, false), 10001)
                    }
                }, {
                    Timber.tag(TAG).e(it)
                    // Each failure is both logged and turned into user-facing feedback.
                    handleOpenOrDownloadBookThrowable(activity, routerFragment, it)
                })
                .apply {
                    // Disposing the caller's CompositeDisposable cancels the whole chain,
                    // including any wait for a download-complete event.
                    compositeDisposable.add(this)
                }
    }

    /**
     * Overload for a plain Book: returns the new license with no message and touches no library
     * item; getMyLibraryBookItemOrCreate stores the license later in the chain.
     */
    private fun createLicense(book: Book, isSample: Boolean): Single<LicenseeWithMessage> = booksRepository
            .createLicense(book, isSample)
            .map { LicenseeWithMessage(it) }

    // Creates a license for the item's book and stores its urls on the item
    private fun createLicense(bookItem: MyLibraryBookItem, renewLicenseMessage: BookRenewLicenseMessage? = null): Single<LicenseeWithMessage> =
            bookItem.book?.let { book ->
                booksRepository.createLicense(book, bookItem.isSample)
                        .doOnSuccess { license -> bookItem.updateUrls(license, bookItem.isSample) }
                        .map { license -> LicenseeWithMessage(license, renewLicenseMessage) }
            }
                    ?: Single.error<LicenseeWithMessage>(Exception("Create License - book can not be null."))

    /**
     * Uses the private chain with isSample false; once any message is closed, the resulting item
     * is opened if ready or has its download started.
     */
    fun openBookOrDownload(book: Book, activity: Activity, routerFragment: RouterFragment?, compositeDisposable: CompositeDisposable) {
        openBook(book, false, activity, routerFragment, { openBookDetails ->
            openBookOrDownload(openBookDetails.myLibraryBookItem, activity)
        }, compositeDisposable)
    }

    /**
     * Fetches content availability first and then hands the book to the public overload; if the
     * item's book is null nothing further happens.
     */
    fun openBookOrDownload(myLibraryBookItem: MyLibraryBookItem, activity: Activity, routerFragment: RouterFragment?, compositeDisposable: CompositeDisposable) {
        booksRepository.getBookContentAvailability(myLibraryBookItem.book)
                .onErrorReturn {
                    Timber.e(it)
                    // A failed availability lookup is logged and treated as NoProducts, so the
                    // open still goes ahead instead of stopping here.
                    BookContentAvailability.NoProducts
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bookContentAvailability ->
                    myLibraryBookItem.book?.let { book ->
                        openBookOrDownload(book, bookContentAvailability, activity, routerFragment, compositeDisposable)
                    }
                }, {
                    handleOpenOrDownloadBookThrowable(activity, routerFragment, it)
                })
                .apply {
                    compositeDisposable.add(this)
                }
    }

    /**
     * Like the public overload, but getLicenseOrCreate reuses, renews or replaces the stored
     * license, and a sample request skips purchasing and keeps any existing sample content.
     */
    private fun openBookOrDownload(book: Book, isSample: Boolean): Single<OpenBookDetails> =
            openBookDependingOnConnection(book)
                    .flatMap { openBookDependingOnService ->
                        when (openBookDependingOnService) {
                            is OpenBookDependingOnService.Offline ->
                                Single.just(OpenBookDetails(openBookDependingOnService.myLibraryBookItem, LicenseeWithMessage(openBookDependingOnService.license)))

                            is OpenBookDependingOnService.Online ->
                                getBookWithContent(book)
                                        .flatMap { bookWithContent ->
                                            getLicenseOrCreate(bookWithContent, isSample).map { bookWithContent to it }
                                        }
                                        .doOnSuccess { (bookWithContent, _) ->
                                            if (!isSample) {
                                                // Only a full-book open discards sample content
                                                // already stored for this book.
                                                dropSampleIfNeeded(bookWithContent)
                                            }
                                        }
                                        .flatMap { (bookWithContent, licenseWithMessage) ->
                                            getMyLibraryBookItemOrCreate(bookWithContent, licenseWithMessage.license, isSample)
                                                    .flatMap {
                                                        // The sample flag is carried through so the saved
                                                        // item and its license URLs match the requested
                                                        // kind.
                                                        startDownloadingIfNeeded(it, licenseWithMessage.license, isSample)
                                                    }
                                                    .map { it to licenseWithMessage }
                                        }
                                        .map { (openBookDetails, licenseWithMessage) ->
                                            openBookDetails.copy(licenseWithMessage = licenseWithMessage)
                                        }
                        }
                    }

    /**
     * Does not wait: a ready item with a book goes straight to the reader, anything else only has
     * its download started.
     */
    private fun openBookOrDownload(myLibraryBookItem: MyLibraryBookItem, activity: Activity) {
        val book = myLibraryBookItem.book
        if (myLibraryBookItem.isReady && book != null) {
            activity.startActivityForResult(ServiceLocator.getInstance().navigationController
                    .getBookReaderView(myLibraryBookItem.book, false), 10001)
        } else {
            myLibraryBookItem.download(false)
        }
    }

    /**
     * Shared subscriber for the private chain; the caller decides what happens after the message
     * dialog closes or when there is no message.
     */
    private fun openBook(book: Book, isSample: Boolean, activity: Activity, routerFragment: RouterFragment?, doOnMessageClose: (OpenBookDetails) -> Unit, compositeDisposable: CompositeDisposable) {
        openBookOrDownload(book, isSample)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxProgressDialog<OpenBookDetails>(activity))
                .subscribe({ details ->
                    showMessageIfNeeded(activity, routerFragment, details) {
                        doOnMessageClose(details)
                    }
                }, {
                    Timber.tag(TAG).e(it)
                    handleOpenOrDownloadBookThrowable(activity, routerFragment, it)
                })
                .apply {
                    compositeDisposable.add(this)
                }
    }

    /**
     * A null book fails at once; offline checks go through canOpenOffline; otherwise the Online
     * marker carries no data and the caller does the network work.
     */
    private fun openBookDependingOnConnection(book: Book?): Single<OpenBookDependingOnService> {
        if (book == null) {
            return Single.error(Exception("Book can not be null."))
        } else if (isOffline()) {
            return canOpenOffline(book)
        } else {
            return Single.just<OpenBookDependingOnService>(OpenBookDependingOnService.Online)
        }
    }

    /**
     * Offline opening needs a library item with a license, an expiration date not in the past and
     * a clock that is not compromised. Any miss yields BookCanNotBeOpenedOfflineException, which
     * the error handler shows as the license-expired dialog.
     */
    private fun canOpenOffline(book: Book): Single<OpenBookDependingOnService> {
        val myLibraryBookItem = getMyLibraryBookItem(book)
        val context = ServiceLocator.getInstance().context

        if (myLibraryBookItem != null) {
            val clockCompromised = CheckLicenseHelper.isClockCompromised(context)
            // A null expirationDate makes the comparison null, and `== true` turns that into not
            // expired.
            val expired = myLibraryBookItem.expirationDate?.before(Calendar.getInstance().time) == true
            val license = myLibraryBookItem.license

            return if (license != null && !expired && !clockCompromised) {
                Single.just<OpenBookDependingOnService>(OpenBookDependingOnService.Offline(myLibraryBookItem, license))
            } else {
                Single.error(BookCanNotBeOpenedOfflineException())
            }
        }
        return Single.error(BookCanNotBeOpenedOfflineException())
    }

    /**
     * Reports a change only when both content ids are present and differ; a missing item book or a
     * missing id on either side returns false, so stored content is kept.
     */
    private fun contentIdHasChanged(myLibraryBookItem: MyLibraryBookItem, book: Book): Boolean {
        val itemBook = myLibraryBookItem.book ?: return false
        if (itemBook.content?.contentId != null && book.content?.contentId != null) {
            return itemBook.content?.contentId != book.content?.contentId
        }
        return false
    }

    /**
     * Clears downloaded content and saves the reset item; unlike dropSampleIfNeeded it keeps
     * isSample and posts no event. Does nothing if the book has no library item.
     */
    private fun dropBookContent(book: Book) {
        getMyLibraryBookItem(book)?.let { myLibraryBookItem ->
            myLibraryBookItem.stopDownloading()
            myLibraryBookItem.cleanUpStorage()
            myLibraryBookItem.correctState()
            myLibraryBookItem.resetState()
            MyLibraryItemDbAdapter.update(myLibraryBookItem)
        }
    }

    /**
     * Acts only on sample items: clears their content, marks them as full, saves them and posts
     * SAMPLE_REMOVED so listeners can refresh. Full items and books absent from the library are
     * left alone.
     */
    private fun dropSampleIfNeeded(book: Book) {
        val myLibraryBookItem = getMyLibraryBookItem(book)
        if (myLibraryBookItem != null && myLibraryBookItem.isSample) {
            myLibraryBookItem.stopDownloading()
            myLibraryBookItem.cleanUpStorage()
            myLibraryBookItem.correctState()
            myLibraryBookItem.resetState()
            myLibraryBookItem.isSample = false
            MyLibraryItemDbAdapter.update(myLibraryBookItem)
            RxBus.getDefault().postEvent(MyLibraryItemChangedEvent(myLibraryBookItem,
                    MyLibraryItemChangedEvent.ItemChangeType.SAMPLE_REMOVED))
        }
    }

    /**
     * PaidBookException shows the purchase popup only when routerFragment has a view, otherwise
     * nothing is shown. The three availability and license exceptions share the license-expired
     * dialog; the downloading limit gets its own dialog plus an analytics event; any other error
     * becomes a toast.
     */
    private fun handleOpenOrDownloadBookThrowable(activity: Activity, routerFragment: RouterFragment?, throwable: Throwable) {
        if (throwable is PaidBookException) {
            routerFragment?.view?.let { view ->
                BookPurchasePopup.show(view, BookPurchasePopup.Content.Catalog)
            }
        } else if (throwable is BookNotAvailableException || throwable is RenewBookFailedException || throwable is BookCanNotBeOpenedOfflineException) {
            AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.books_license_expired_title))
                    .setMessage(activity.getString(R.string.books_license_expired_message))
                    .setPositiveButton(activity.getString(R.string.books_license_expired_button_open_map)) { dialog, _ ->
                        dialog.dismiss()
                        // The positive button leads to the hotspot map after closing the dialog.
                        ServiceLocator.getInstance().navigationController.openHotspotMap(routerFragment, null)
                    }
                    .setNegativeButton(activity.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
                    .show()
        } else if (throwable is BookDownloadingLimitException) {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.books_downloading_limit_message)
                    .setNegativeButton(activity.getString(R.string.btn_ok)) { dialog, _ -> dialog.dismiss() }
                    .show()
            // The analytics event is sent each time the limit dialog is shown.
            ServiceLocator.getInstance().analyticsTracker.PR_BookLimitMessage()
        } else {
            // This also covers the plain Exceptions raised in this class for null books and null
            // licenses, whose text becomes the toast.
            Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show()
        }
    }

    // Shows the renew license message, if any, with its {key} placeholders filled in
    private fun showMessageIfNeeded(activity: Activity, routerFragment: RouterFragment?, openBookDetails: OpenBookDetails, doOnMessageClose: () -> Unit) {
        // With no renew message the elvis runs doOnMessageClose at once; with one, the let yields
        // the shown dialog, which is non-null, so the callback waits for a button.
        openBookDetails.licenseWithMessage.bookRenewLicenseMessage?.let { bookRenewLicenseMessage ->
            var message = bookRenewLicenseMessage.defaultValue
            // Each arg replaces its braced key, e.g. default "Renewed for {days} days" with args
            // days to "3" becomes "Renewed for 3 days"; null args leave the default text as it is.
            bookRenewLicenseMessage.args?.forEach { (key, value) ->
                message = message.replace("{$key}", value)
            }
            AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(activity.getString(R.string.books_license_expired_button_open_map)) { dialog, _ ->
                        dialog.dismiss()
                        // This button does not call doOnMessageClose, so choosing the map skips
                        // opening the reader or starting the download.
                        if (routerFragment != null) {
                            ServiceLocator.getInstance().navigationController.openHotspotMap(routerFragment, null)
                        }
                    }
                    .setNegativeButton(activity.getString(R.string.close)) { dialog, _ ->
                        doOnMessageClose()
                        // Only the Close button continues to the caller's follow-up action.
                        dialog.dismiss()
                    }
                    .show()
        }
                ?: doOnMessageClose()
    }

    /**
     * With a stored item and license the checks run in order: sample item but full book requested,
     * so purchase and create a full license; expired license, so create a new one and fall back to
     * renewal on failure; changed content id, so drop content and renew; otherwise renew. Without
     * them, purchase and create, falling back to renewal when creation fails and an item exists.
     */
    private fun getLicenseOrCreate(book: Book, isSample: Boolean): Single<LicenseeWithMessage> {
        val myLibraryBookItem = getMyLibraryBookItem(book)
        val license = myLibraryBookItem?.license

        return if (myLibraryBookItem != null && license != null) {
            if (myLibraryBookItem.isSample && !isSample) {
                purchaseBook(book, false)
                        .flatMap { createLicense(book, isSample) }
            } else if (license.isExpired()) {
                createLicense(myLibraryBookItem)
                        .onErrorResumeNext { _: Throwable -> renewLicense(myLibraryBookItem) }
            } else if (contentIdHasChanged(myLibraryBookItem, book)) {
                // fromCallable defers dropping content until subscription, so it runs on the io
                // scheduler before the renewal call.
                Single.fromCallable { dropBookContent(book) }
                        .flatMap {
                            // The pair returned carries the license read before the renewal, with
                            // only the message taken from the renewal result.
                            renewLicense(myLibraryBookItem)
                                    .map { LicenseeWithMessage(license, it.bookRenewLicenseMessage) }
                        }
            } else {
                // Even a valid license goes through renewLicense, which supplies the renew status
                // and any message to display.
                renewLicense(myLibraryBookItem)
                        .map { LicenseeWithMessage(license, it.bookRenewLicenseMessage) }
            }
        } else {
            purchaseBook(book, isSample)
                    .flatMap {
                        createLicense(book, isSample)
                                .onErrorResumeNext { throwable: Throwable ->
                                    myLibraryBookItem?.let { renewLicense(it) }
                                            ?: Single.error<LicenseeWithMessage>(throwable)
                                }
                    }
        }
    }

    /**
     * PURCHASE_REQUIRED buys the full book and then creates a license without a message; RENEWED
     * creates a license carrying the renew message; any other status keeps the stored license with
     * the message, or errors if there is none. A null book errors immediately.
     */
    private fun renewLicense(myLibraryBookItem: MyLibraryBookItem): Single<LicenseeWithMessage> =
            myLibraryBookItem.book?.let { book ->
                booksRepository.renewLicense(book)
                        .flatMap { licenseRenew ->
                            when (licenseRenew.status) {
                                BookRenewLicenseStatus.PURCHASE_REQUIRED -> purchaseBook(book, false)
                                        .onErrorResumeNext { throwable: Throwable ->
                                            myLibraryBookItem.setRenewError(true)
                                            // The renew error flag is set only when the purchase
                                            // fails; updateUrls clears it the next time a license
                                            // is applied.
                                            Single.error<Unit>(throwable)
                                        }
                                        .flatMap { createLicense(myLibraryBookItem) }

                                BookRenewLicenseStatus.RENEWED -> createLicense(myLibraryBookItem, licenseRenew.message)

                                else -> myLibraryBookItem.license?.let { Single.just(LicenseeWithMessage(it, licenseRenew.message)) }
                                        ?: Single.error<LicenseeWithMessage>(Exception("Renew license - License can not be null."))
                            }
                        }
            }
                    ?: Single.error<LicenseeWithMessage>(Exception("Renew license - Book can not be null."))

    /**
     * Compares now in milliseconds with rights.end; a missing end counts as 0, so such a license
     * is always expired. An end one second in the past also gives true.
     */
    private fun License.isExpired(): Boolean =
            Calendar.getInstance().time.time > (rights.end?.time ?: 0L)

    /**
     * Offline when no network is available or the primary service reports offline; a null
     * primaryService counts as online.
     */
    private fun isOffline(): Boolean =
            !NetworkConnectionManager.isNetworkAvailable()
                    || serviceManager.primaryService?.isOffline == true

    private fun purchaseBook(book: Book?, isSample: Boolean): Single<Unit> =
            when {
                // Samples need no purchase and resolve to Unit; full books look up availability
                // and then go through purchaseBookIfNeeded.
                book == null -> Single.error<Unit>(Exception("Purchase book - book can not be null."))

                isSample -> Single.just(Unit)

                else -> booksRepository
                        .getBookContentAvailability(book)
                        .flatMap { bookContentAvailability ->
                            purchaseBookIfNeeded(book, bookContentAvailability)
                        }
            }

    /**
     * Available needs nothing, Free buys its product through the repository, Paid fails with
     * PaidBookException for the purchase popup. NoProducts fails with RenewBookFailedException for
     * a book already in the library and BookNotAvailableException otherwise; both lead to the same
     * dialog.
     */
    private fun purchaseBookIfNeeded(book: Book, bookContentAvailability: BookContentAvailability): Single<Unit> {
        val myLibraryBookItem = getMyLibraryBookItem(book)
        return when (bookContentAvailability) {
            is BookContentAvailability.Available -> Single.just(Unit)

            is BookContentAvailability.Free -> booksRepository
                    .purchaseBook(bookContentAvailability.bookPurchaseProduct)

            is BookContentAvailability.Paid -> Single.error<Unit>(PaidBookException())

            is BookContentAvailability.NoProducts -> if (myLibraryBookItem != null) {
                // The library lookup above decides between these two exceptions.
                Single.error<Unit>(RenewBookFailedException())
            } else {
                Single.error<Unit>(BookNotAvailableException())
            }
        }
    }

    /**
     * A ready item resolves at once with a message-less license, a downloading item waits for its
     * completion event, and any other item starts its download and then waits.
     */
    private fun startDownloadingIfNeeded(myLibraryBookItem: MyLibraryBookItem, license: License, isSample: Boolean): Single<OpenBookDetails> =
            if (myLibraryBookItem.isReady) {
                Single.just(OpenBookDetails(myLibraryBookItem, LicenseeWithMessage(license)))
            } else if (myLibraryBookItem.isDownloading) {
                getDownloadingObserver(myLibraryBookItem, license, isSample)
            } else {
                // fromCallable delays the download call until subscription, so it is issued on the
                // io scheduler.
                Single.fromCallable { myLibraryBookItem.download(false) }
                        .flatMap {
                            getDownloadingObserver(myLibraryBookItem, license, isSample)
                        }
            }

    // Waits for the download of the given item to complete
    private fun getDownloadingObserver(
            myLibraryBookItem: MyLibraryBookItem,
            license: License,
            isSample: Boolean
    ): Single<OpenBookDetails> =
            RxBus.getDefault().observerFor(BookDownloadComplete::class.java)
                    .filter { it.myLibraryItem.issueId == myLibraryBookItem.issueId }
                    .flatMapSingle {
                        // On the matching event the library item is looked up or created again,
                        // which reapplies the license URLs, refreshes the expiry and saves it; a
                        // null book falls back to the item passed in. firstOrError ends the wait
                        // after the first event with the same issueId.
                        myLibraryBookItem.book?.let { book -> getMyLibraryBookItemOrCreate(book, license, isSample) }
                                ?: Single.just(myLibraryBookItem)
                    }
                    .map { OpenBookDetails(it, LicenseeWithMessage(license)) }
                    .firstOrError()

    /**
     * A book that already has content is returned as is; otherwise its details are fetched by cid;
     * a null book errors.
     */
    private fun getBookWithContent(book: Book?): Single<Book> =
            book?.let {
                // Only a book with content has the contentId that contentIdHasChanged compares.
                if (it.content == null) {
                    booksRepository.getBookDetails(it.cid)
                } else {
                    Single.just(it)
                }
            }
                    ?: Single.error(Exception("Book can not be null."))

    /**
     * Finds the catalog item by issueId; an item that is not a MyLibraryBookItem yields null
     * through the safe cast.
     */
    private fun getMyLibraryBookItem(book: Book): MyLibraryBookItem? =
            ServiceLocator.getInstance().myLibraryCatalog.findItem(book.issueId) as? MyLibraryBookItem

    /**
     * Runs eagerly when called, not on subscription; the Single only wraps the result. An existing
     * item gets the license URLs, a refreshed expiry and a save; a new one gets the same, then is
     * inserted and added to the catalog.
     */
    private fun getMyLibraryBookItemOrCreate(book: Book, license: License, isSample: Boolean): Single<MyLibraryBookItem> =
            (getMyLibraryBookItem(book)?.apply {
                updateUrls(license, isSample)
                updateExpirationDateIfOnline()
                // When online, updateExpirationDateIfOnline has already saved once; this save also
                // stores the URLs and sample flag set by updateUrls.
                MyLibraryItemDbAdapter.update(this)
            }
                    ?: MyLibraryBookItem(book, license).apply {
                        updateUrls(license, isSample)
                        updateExpirationDateIfOnline()
                        // The id from the insert is stored on the item before it joins the
                        // catalog.
                        id = MyLibraryItemDbAdapter.insert(this)
                        ServiceLocator.getInstance().myLibraryCatalog.add(this, false)
                    })
                    .let { Single.just(it) }

    /**
     * Public variant with no UI. The result is a sample if requested or if the stored item already
     * is one. Online, an expired license is replaced and changed content is dropped while the
     * stored license is kept; otherwise, even offline, the stored license is reused without an
     * expiry check. Without item or license a new license is created. Every branch saves the item
     * and starts or awaits the download.
     */
    fun getOpenBookDetails(book: Book, isSample: Boolean): Single<OpenBookDetails> {
        val myLibraryBookItem = getMyLibraryBookItem(book)
        val sample = myLibraryBookItem?.isSample == true || isSample
        val bookLicense = myLibraryBookItem?.license

        return if (myLibraryBookItem != null && bookLicense != null) {
            // isOffline is checked again here and in the next branch, so connectivity at call time
            // picks the branch.
            if (!isOffline() && bookLicense.isExpired()) {
                booksRepository.createLicense(book, sample)
                        .flatMap { license ->
                            getMyLibraryBookItemOrCreate(book, license, sample)
                                    .flatMap { startDownloadingIfNeeded(it, license, sample) }
                        }
            } else if (!isOffline() && contentIdHasChanged(myLibraryBookItem, book)) {
                // Content is cleared before the item is saved again, so the download that follows
                // fetches the new content.
                Single.fromCallable { dropBookContent(book) }
                        .flatMap {
                            getMyLibraryBookItemOrCreate(book, bookLicense, sample)
                                    .flatMap { startDownloadingIfNeeded(it, bookLicense, sample) }
                        }
            } else {
                getMyLibraryBookItemOrCreate(book, bookLicense, sample)
                        .flatMap { startDownloadingIfNeeded(it, bookLicense, sample) }
            }
        } else {
            // No connectivity check guards this branch; it always asks the repository for a
            // license.
            booksRepository.createLicense(book, sample)
                    .flatMap { license ->
                        getMyLibraryBookItemOrCreate(book, license, sample)
                                .flatMap { startDownloadingIfNeeded(it, license, sample) }
                    }
        }
    }

    /**
     * With a null license nothing changes. Otherwise it replaces the license URLs with
     * publicationRef, sets the sample flag, clears a pending renew error with a MyLibraryEvent and
     * stores the license; it does not save, so callers persist the item.
     */
    private fun MyLibraryBookItem.updateUrls(license: License?, isSample: Boolean) {
        license?.let {
            licenseUrls.clear()
            addLicenseUrl(it.publicationRef)
            this.isSample = isSample

            if (renewError()) {
                setRenewError(false)
                // Posted only when a renew error was actually cleared, letting catalog listeners
                // update that item.
                RxBus.getDefault().postEvent(MyLibraryCatalog.MyLibraryEvent())
            }

            this.license = it
        }
    }

    /**
     * Only online opens move the expiry, so the offline window counts from the last online open:
     * opened online on day 0, canOpenOffline accepts it until day 14.
     */
    private fun MyLibraryBookItem.updateExpirationDateIfOnline() {
        if (!isOffline()) {
            expirationDate = Calendar.getInstance()
                    .apply {
                        add(Calendar.DAY_OF_YEAR, 14)
                    }
                    .time
            MyLibraryItemDbAdapter.update(this)
        }
    }

    /**
     * Tag used for Timber error logs in the subscribers.
     */
    companion object {
        private const val TAG = "OpenBookHelper"
    }

    /**
     * A null message means showMessageIfNeeded shows no dialog and continues at once.
     */
    data class LicenseeWithMessage(val license: License, val bookRenewLicenseMessage: BookRenewLicenseMessage? = null)

    /**
     * Offline carries the library item and its stored license so the offline path needs no network
     * calls; Online is a data-free marker.
     */
    sealed class OpenBookDependingOnService {
        data class Offline(val myLibraryBookItem: MyLibraryBookItem, val license: License) : OpenBookDependingOnService()

        object Online : OpenBookDependingOnService()
    }

    /**
     * Final result handed to the UI: the saved library item and the license with any renew
     * message.
     */
    data class OpenBookDetails(val myLibraryBookItem: MyLibraryBookItem, val licenseWithMessage: LicenseeWithMessage)
}
