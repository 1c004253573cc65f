/*
 * Wraps a featured-content document entity as a My library item, so documents go through the
 * library's download, pause, layout and delete paths like other items. The entity is either passed
 * in and then saved as JSON in the additional raw data, or rebuilt from that JSON. Most getters
 * read the entity, and the issue and layout come from lazily built document helpers. Pause,
 * resume, download and stop change bits in mState, save the state through MyLibraryItemDbAdapter,
 * and then call the download service.
 */
package com.evsanor.pressreader.android.core.mylibrary.document

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.ThreadPool
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.downloading.PauseAutoDownloadEvent
import com.evsanor.pressreader.android.core.layout.Issue
import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedDocumentDto
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.rx.RxBus
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.io.File
import java.io.IOException

class MyLibraryDocumentItem : MyLibraryItem {

    /**
     * Set by both constructors, and read by nearly every getter, so it must hold a value before
     * any member is used.
     */
    internal lateinit var document: FeaturedContentEntity.Document

    private var sponsored = false

    /**
     * Built on first use and then shared, so getIssue returns the same DocumentIssue for the
     * item's lifetime.
     */
    private val documentIssue by lazy { DocumentIssue(this) }

    /**
     * Taken from the first format only; a null format list or a null first entry gives null.
     */
    val contentId: String?
        get() = document.formats?.get(0)?.contentId

    val readingDirection: String?
        get() = document.readingDirection

    val documentId: String
        get() = document.id.toString()

    override fun getCid(): String = document.id.toString()

    override fun getCountry(): String = ""

    override fun getHeight(): Int = document.thumbnail?.height ?: 0

    override fun getIssue(): Issue = documentIssue

    /**
     * Document id 42 gives "doc_id_42".
     */
    override fun getIssueId(): String = "doc_id_" + document.id

    override fun getIssueVersion(): Int = 0

    override fun getLanguage(): String = ""

    // Combines the document id (or its hash when not numeric) with the owner id
    override fun getMessageId(): Long {
        val docSelfHash = document.id as? Int ?: document.id.hashCode()
        val docOwnerHash = document.ownerId ?: 0
        // The two numbers are joined as text, not added: id 42 with owner 7 gives "427", parsed as
        // 427; a missing owner appends a 0, giving 420.
        return "$docSelfHash$docOwnerHash".toLong()
    }

    override fun getPagesCount(): Int {
        // Zero marks the count as not computed yet, so a document whose count comes out 0 is
        // recomputed on every call.
        if (mPagesCount == 0) {
            // First format whose page list is not known to be empty
            val format = document.formats?.first { it?.pages?.isEmpty() != true }
            mPagesCount = format?.pages?.size ?: 0
        }
        return mPagesCount
    }

    override fun getServiceName(): String = ""

    override fun getThumbnailUrls(width: Int): String? {
        val url = SmartFlowConfig.getInstance().value?.downloadUrl
        var thumbnailUrl: String? = null
        // A URL is returned only when both the base download URL and the image id are present; the
        // image id is appended with no separator.
        if (!TextUtils.isEmpty(url) && document.thumbnail?.imageId != null) {
            thumbnailUrl = String.format("%s%s", url, document.thumbnail?.imageId)
        }
        return thumbnailUrl
    }

    override fun getTitle(): String = document.title

    override fun getWidth(): Int = document.thumbnail?.width ?: 0

    /**
     * Only the exact value "RTL" counts as right to left.
     */
    override fun isRightToLeft(): Boolean = document.readingDirection == "RTL"

    override fun isSponsored(): Boolean = sponsored

    constructor(document: FeaturedContentEntity.Document) {
        setType(Newspaper.NewspaperType.Document)
        this.document = document
        // The DTO JSON stored here is the form the String constructor parses back into the entity.
        setAdditionalRawData(GsonBuilder().create().toJson(FeaturedDocumentDto.fromEntity(document)))
        setHasEverythingState()
        this.EncryptionType = 0
    }

    constructor(documentJson: String?) {
        setType(Newspaper.NewspaperType.Document)
        setAdditionalRawData(documentJson)
        setHasEverythingState()
        // The JSON is parsed into a FeaturedDocumentDto and then converted to the entity.
        try {
            document = documentJson
                ?.let { GsonBuilder().create().fromJson<FeaturedDocumentDto>(it, FeaturedDocumentDto::class.java) }
                ?.toEntity() ?: throw Exception("Null value")
        } catch (e: IOException) {
            Timber.tag(MyLibraryDocumentItem::class.java.simpleName).e(e)
        }
        this.EncryptionType = 0
    }

    override fun pauseDownloading() {
        pauseDownloading(true)
    }

    override fun resumeDownloading() {
        resumeDownloading(true)
    }

    override fun pauseDownloading(autoPause: Boolean) {
        // A state of 0x2 becomes 0x1102 on auto pause; on manual pause it becomes 0x102, because
        // bit 0x1000 is cleared.
        mState.set(
            if (autoPause)
                getState() or 0x1100
            else
                (getState() or 0x100) and 0x1000.inv()
        )
        // The PauseAutoDownloadEvent is posted only for auto pauses.
        if (autoPause) RxBus.getDefault().postEvent(PauseAutoDownloadEvent(this))
        // The paused state is saved first; stopDownloading then clears bit 2 and saves the state
        // again.
        MyLibraryItemDbAdapter.updateState(mId, getState())
        stopDownloading()
    }

    override fun resumeDownloading(autoPause: Boolean) {
        // Bits 0x100 and 0x1000 are both cleared whatever autoPause is, so 0x1102 becomes 0x2;
        // download(true) then restarts even an item that is already ready.
        mState.set(getState() and 0x1100.inv())
        MyLibraryItemDbAdapter.updateState(mId, getState())
        download(true)
    }

    override fun loadLayout(force: Boolean): Single<IssueLayout> {
        return Single.fromCallable {
            // The layout loads its pages from the database once on the computation scheduler and
            // is cached in mLayout; later calls return the cached layout.
            if (mLayout == null) {
                DocumentIssueLayout(this).apply {
                    loadPagesFromDb()
                }.also {
                    mLayout = it
                }
            }
            mLayout
        }.subscribeOn(Schedulers.computation())
    }

    private fun setHasEverythingState() {
        STATE_HAS_EVERYTHING = 132
    }

    override fun delete() {
        // Downloading stops before database and catalog removal (the row goes first, as the catalog's
        // MyLibraryEvent makes My library reload from the database). File deletion runs last, off the
        // calling thread.
        if (isDownloading) stopDownloading()
        MyLibraryItemDbAdapter.delete(this)
        ServiceLocator.getInstance().myLibraryCatalog.remove(this, false)
        ThreadPool.getDefault().execute(DeleteTask(this, this))
    }

    override fun download(forceDownload: Boolean) {
        // A paused item never starts; an item that is downloading, or ready without forceDownload,
        // is left as it is.
        if (isPaused) return
        if (isDownloading || (isReady && !forceDownload)) return
        // Bit 2 is set when mobile data is allowed, Wi-Fi is up or Wi-Fi-only is off; otherwise
        // the item is auto-paused, which posts its event.
        if (mIsAllowMobileInternetDownload || NetworkConnectionManager.isWifiAvailable() || !ServiceLocator.getInstance().userSettings.isWifiOnly()) {
            mState.set(getState() or 2)
        } else {
            pauseDownloading()
        }
        // This line runs in both branches above, so the download service receives the item id
        // either way.
        ServiceLocator.getInstance().downloadServiceHelper.startDownloading(mId)
    }

    override fun removeOnDownloadProgressListener() {
        mOnDownloadProgressListener = null
    }

    override fun setOnDownloadProgressListener(listener: MyLibraryItem.OnDownloadProgressListener): MyLibraryItem {
        mOnDownloadProgressListener = listener
        return this
    }

    override fun stopDownloading() {
        // Returns early unless downloading; otherwise it drops the progress listener, stops the
        // service, clears bit 2 and saves the state.
        if (!isDownloading) return
        removeOnDownloadProgressListener()
        ServiceLocator.getInstance().downloadServiceHelper.stopDownloading(mMessageId)
        mState.set(getState() and 2.inv())
        MyLibraryItemDbAdapter.updateState(mId, getState())
    }

    /**
     * Points to the file named "pdf" inside the item's data directory.
     */
    val documentFile get() = File(getDataDir(true), "pdf")
}
