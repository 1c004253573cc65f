package com.lanvinix.pressreader.android.presentation.ui.mapper.publication

import app.publication.AuthoredItem
import publication.PublicationAuthorEntity
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class BookItemMapper @Inject constructor(

) : BaseMapper<Any, Any>() {

    /**
     * The name becomes title and the author becomes userName. No other fields are carried over.
     */
    fun toBookItem(from: PublicationAuthorEntity): AuthoredItem {
        return AuthoredItem(
            id = from.id,
            title = from.name,
            userName = from.author,
            subTitle = from.subtitle
        )
    }

    override fun map(from: Any): Any {
        return toBookItem(from as PublicationAuthorEntity)
    }
}
