/*
 * Maps a catalog Book to a PublicationAuthorEntity. map forwards to the Book extension, which
 * fills defaults and builds the subtitle from the shared SmartFlowConfig download URL.
 */
package com.lanvinix.pressreader.android.data.api.mapper.publication

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject
import publication.PublicationAuthorEntity

class BookMapper @Inject constructor() : BaseMapper<Book, PublicationAuthorEntity>() {
    /**
     * A null id becomes 0 and a null title becomes empty. The subtitle is the download URL prefix
     * joined to the image id: "base/" and "42" give "base/42". It is null when the cover or image
     * id is missing.
     */
    @JvmName("extBookMapper")
    fun Book.mapBook(): PublicationAuthorEntity = PublicationAuthorEntity(
        id = id ?: 0,
        name = this.title.orEmpty(),
        author = this.authorName,
        subtitle = this.cover?.imageId?.buildCoverUrl()
    )

    // A missing config yields no cover address
    private fun String.buildCoverUrl() =
        (SmartFlowConfig.getInstance().value as SmartFlowConfig?)?.downloadUrl?.let { "$it$this" }

    /**
     * All mapping rules sit in mapBook.
     */
    override fun map(data: Book): PublicationAuthorEntity {
        return data.mapBook()
    }
}
