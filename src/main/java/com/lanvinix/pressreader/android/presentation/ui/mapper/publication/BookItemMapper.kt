/*
 * Converts an author-style publication entity into the AuthoredItem row that CatalogItemMapper
 * uses for such entries.
 */
package com.lanvinix.pressreader.android.presentation.ui.mapper.publication

import app.publication.AuthoredItem
import publication.PublicationAuthorEntity
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class BookItemMapper @Inject constructor(

) : BaseMapper<Any, Any>() {

    /**
     * The name, author and subtitle are carried over.
     */
    fun toBookItem(from: PublicationAuthorEntity): AuthoredItem {
        return AuthoredItem(
            id = from.id.toLong(),
            name = from.name,
            author = from.author,
            subtitle = from.subtitle
        )
    }

    override fun map(from: Any): Any {
        // The input must be a PublicationAuthorEntity, otherwise the cast throws
        // ClassCastException.
        return toBookItem(from as PublicationAuthorEntity)
    }
}
