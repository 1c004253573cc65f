/*
 * Describes a catalog book read from JSON and adapts it to the PublicationInfo interface. Only the
 * constructor properties come from the data. The issue-oriented overrides are @Transient, start at
 * fixed defaults and have private setters, so code outside the class cannot change them.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import jo.AppConfig
import yg.PublicationInfo
import java.io.Serializable
import java.util.Date

@JsonClass(generateAdapter = true)
data class Book(
    override val title: String? = null,
    val id: Int? = null,
    val prn: String? = null,
    val isbn: String? = null,
    val language: String? = null,
    val language2: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val pageCount: Int? = null,
    val publicationDate: Date? = null,
    val content: BookContent? = null,
    val sample: BookContent? = null,
    val cover: BookCover? = null,
    val publisher: BookPublisher? = null,
    val supplier: BookPublisher? = null,
    val series: List<String>? = null,
    val contributors: List<BookContributor>? = null,
    val categories: List<String>? = null
) : PublicationInfo, Serializable {

    /**
     * Computed once at construction from id, so an absent id gives an empty cid. For id 42 it is
     * "42", and bookIdKey becomes "book_id_42".
     */
    @Transient
    override val cid: String = id?.toString() ?: ""

    @Transient
    override var issueDate: Date? = null
        private set

    @Transient
    override var isFree: Boolean = false
        private set

    @Transient
    override var schedule: String? = null
        private set

    @Transient
    override var serviceName: String? = null
        private set

    @Transient
    override var isRadioSupported: Boolean = false
        private set

    @Transient
    override var previewWidth: Int = 0
        private set

    @Transient
    override var previewHeight: Int = 0
        private set

    @Transient
    override var enableSmart: Boolean = false
        private set

    @Transient
    override var issueVersion: Int = 0
        private set

    @Transient
    override val expungeVersion: String = ""

    val bookIdKey: String
        get() = "book_id_$cid"

    /**
     * Empty when contributors is null or when no contributor isAuthor. Otherwise the first author
     * in list order is used.
     */
    val firstContributorName: String
        get() = contributors?.firstOrNull { it.isAuthor() }?.name ?: ""

    /**
     * Null when the cover has no image id. Otherwise the id is appended to imagesBaseUrl from the
     * current AppConfig.
     */
    override val previewUrl: String?
        get() = if (cover?.imageId != null) "${AppConfig.subject().F0()?.imagesBaseUrl()}${cover.imageId}" else null

    override fun hasSupplements(): Boolean = false
}
