package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.catalog.books.model.BookPublisher
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A book of the books catalogue, shown beside newspaper issues: its cid is the book id, and it has
 * no issue date, schedule or supplements.
 */
data class Book(
    @SerializedName("title") private val bookTitle: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("prn") val prn: String? = null,
    @SerializedName("isbn") val isbn: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("language2") val language2: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("pageCount") val pageCount: Int? = null,
    @SerializedName("publicationDate") val publicationDate: Date? = null,
    @SerializedName("content") val content: BookContent? = null,
    @SerializedName("sample") val sample: BookContent? = null,
    @SerializedName("cover") val cover: BookCover? = null,
    @SerializedName("publisher") val publisher: BookPublisher? = null,
    @SerializedName("supplier") val supplier: BookPublisher? = null,
    @SerializedName("series") val series: List<BookSeries>? = null,
    @SerializedName("contributors") val contributors: List<BookContributor>? = null,
    @SerializedName("categories") val categories: List<BookCategory>? = null,
    @SerializedName("isSponsored") private val sponsored: Boolean = false,
    @SerializedName("isFree") private val free: Boolean = false
) : NewspaperIssueDescription, Serializable {

    companion object {
        /**
         * The images server the cover ids are relative to; null until the client configuration
         * has given it.
         */
        @JvmStatic
        var imagesBaseUrl: String? = null
    }

    /**
     * For example, id 42 gives "book_id_42", while a null id gives "book_id_".
     */
    val issueId: String
        get() = "book_id_$cid"

    /**
     * This is empty when contributors is null or no contributor is an author.
     */
    val authorName: String
        get() = contributors?.firstOrNull { it.isAuthor() }?.name ?: ""

    override fun getCid(): String = id?.toString() ?: ""

    override fun getTitle(): String? = bookTitle

    override fun getIssueDate(): Date? = null

    override fun getSchedule(): String? = null

    override fun getServiceName(): String? = null

    /**
     * This is null unless the cover has an image id, which is appended to the images base URL.
     */
    override fun getPreviewUrl(): String? = cover?.imageId?.let { "${imagesBaseUrl ?: ""}$it" }

    override fun getPreviewWidth(): Int = 0

    override fun getPreviewHeight(): Int = 0

    override fun getIssueVersion(): Int = 0

    override fun getExpungeVersion(): String = ""

    override fun getEnableSmart(): Boolean = false

    override fun hasSupplements(): Boolean = false

    override fun isFree(): Boolean = free

    override fun isRadioSupported(): Boolean = false

    override fun isSponsored(): Boolean = sponsored
}
