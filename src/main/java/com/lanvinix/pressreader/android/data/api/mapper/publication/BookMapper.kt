package com.lanvinix.pressreader.android.data.api.mapper.publication

import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject
import publication.PublicationAuthorEntity

class BookMapper @Inject constructor() : BaseMapper<Any, Any>() {
    /**
     * Fixes the JVM name of this extension so Java callers reach it as extBookMapper.
     */
    @JvmName("extBookMapper")
    fun Book.mapBook(): PublicationAuthorEntity = PublicationAuthorEntity(
        id = id,
        title = this.title,
        authorName = this.authorName,
        thumbnailUrl = this.cover?.imageId?.buildCoverUrl()
    )

    // A missing config yields the text "null" in front of the image id
    private fun String.buildCoverUrl() =
        "${(SmartFlowConfig.getInstance().currentValue() as SmartFlowConfig?)?.downloadUrl}$this"

    /**
     * Any item that is not a Book, including null, makes the cast throw instead of returning a
     * value.
     */
    override fun map(item: Any?): Any {
        return (item as Book).mapBook()
    }
}
