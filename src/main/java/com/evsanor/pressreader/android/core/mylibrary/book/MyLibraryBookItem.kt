/*
 * Wraps a catalog Book and its optional License as a library item of type Book, and keeps the pair
 * serialized as BookWithLicense JSON in the item's additional raw data. The book and license
 * setters each rewrite that JSON, so the raw data follows the latest pair. One constructor starts
 * from objects and the other from stored JSON. Most getters read the book and fall back to empty
 * strings or false when it is null.
 */
package com.evsanor.pressreader.android.core.mylibrary.book

import com.evsanor.pressreader.android.core.ThreadPool
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookWithLicense
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.catalog.trx.BookDbAdapterWrapper
import com.evsanor.pressreader.android.core.layout.Issue
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.core.utils.Serializer
import com.evsanor.pressreader.android.di.ServiceLocator
import java.io.File

class MyLibraryBookItem : MyLibraryItem {

    var book: Book? = null
        set(value) {
            field = value
            if (value != null) {
                // This uses the current license, so when book is assigned before license, the JSON
                // written here holds a null license until the license setter runs.
                setAdditionalRawData(
                    Serializer.gsonBookWithLicensee.toJson(
                        BookWithLicense(
                            value, license
                        ), BookWithLicense::class.java
                    )
                )
            }
        }
    var license: License? = null
        set(value) {
            field = value
            // Without a book nothing is written, and the raw data keeps its previous content.
            book?.let {
                setAdditionalRawData(
                    Serializer.gsonBookWithLicensee.toJson(
                        BookWithLicense(
                            it, field
                        ), BookWithLicense::class.java
                    )
                )
            }
        }

    /**
     * This is built in each constructor before the body runs. BookIssue reads the cid lazily, so
     * the cid stays empty until book is set.
     */
    private val bookIssue = BookIssue(this)

    override fun getServiceName(): String = ""
    override fun getIssueId(): String = book?.issueId ?: ""

    override fun getIssueVersion(): Int = 0

    override fun getTitle(): String = book?.title ?: ""

    override fun getCid(): String = book?.cid ?: ""

    override fun getCountry(): String = ""
    override fun getLanguage(): String = ""
    override fun getPreviewUrl(): String? = book?.previewUrl

    override fun getIssue(): Issue = bookIssue

    /**
     * The raw data is written three times: once here, again by the book setter while license is
     * still null, and finally by the license setter with both values, which is the value that
     * remains.
     */
    constructor(libraryBook: Book, libraryLicense: License?) {
        setType(Newspaper.NewspaperType.Book)
        setAdditionalRawData(
            Serializer.gsonBookWithLicensee.toJson(
                BookWithLicense(
                    libraryBook,
                    libraryLicense
                ),
                BookWithLicense::class.java
            )
        )
        setHasEverythingState()
        book = libraryBook
        license = libraryLicense
    }

    /**
     * The given JSON is stored verbatim. If it parses, the setters replace it with a fresh
     * serialization of the parsed pair. A null string leaves book and license null.
     */
    constructor(bookWithLicenseJson: String?) {
        setType(Newspaper.NewspaperType.Book)
        setAdditionalRawData(bookWithLicenseJson)
        setHasEverythingState()
        bookWithLicenseJson?.let {
            Serializer.gsonBookWithLicensee.fromJson(bookWithLicenseJson, BookWithLicense::class.java)
                ?.let {
                    book = it.book
                    license = it.license
                }
        }
    }

    private fun setHasEverythingState() {
        STATE_HAS_EVERYTHING = 128
    }

    /**
     * The steps run in this order on the calling thread, except the file deletion, which runs on a
     * pool thread, so the file may still exist when this returns.
     */
    override fun delete() {
        if (isDownloading()) {
            stopDownloading()
        }
        ServiceLocator.getInstance().myLibraryCatalog.remove(this, true)
        MyLibraryItemDbAdapter.delete(this)
        BookDbAdapterWrapper.deleteBook(cid)
        val task = object : ThreadPool.TagedRunnable("MyLibraryBookItem") {
            override fun run() {
                bookFile.delete()
            }
        }
        ThreadPool.getDefault().execute(task)
    }

    fun fullBookDownloaded(): Boolean = isReady() && !isSample

    fun sampleDownloaded(): Boolean = isReady() && isSample

    /**
     * The path is recomputed on each access from getDataDir(true).
     */
    val bookFile: File
        get() = File(getDataDir(true), PATH_FILE)

    val authorName: String
        get() = book?.authorName ?: ""

    override fun isSponsored(): Boolean = book?.isSponsored() ?: false


    companion object {
        private const val PATH_FILE = "file"
    }
}
