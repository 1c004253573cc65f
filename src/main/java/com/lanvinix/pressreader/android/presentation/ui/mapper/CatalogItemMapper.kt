/*
 * Turns catalog entities into CatalogListItem rows for a mixed list by passing each one to the
 * mapper for its kind: root categories become category buttons, publications become publication
 * items and author entries become book items. The three sub-mappers are injected. map is the
 * untyped BaseMapper entry point, which casts its input and delegates to toCatalogItem.
 */
package com.lanvinix.pressreader.android.presentation.ui.mapper

import catalog.model.CatalogRootCategoryEntity
import com.lanvinix.pressreader.android.presentation.ui.mapper.publication.BookItemMapper
import com.lanvinix.pressreader.android.presentation.ui.mapper.publication.PublicationButtonMapper
import com.lanvinix.pressreader.android.presentation.ui.mapper.publication.PublicationItemMapper
import publication.CatalogEntity
import publication.PublicationAuthorEntity
import publication.PublicationEntity
import publications.CatalogListItem
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class CatalogItemMapper @Inject constructor(
    private val publicationButtonMapper: PublicationButtonMapper,
    private val publicationItemMapper: PublicationItemMapper,
    private val bookItemMapper: BookItemMapper
) : BaseMapper<Any, CatalogListItem>() {
    /**
     * Dispatches on the concrete entity type. Any other CatalogEntity subtype throws
     * NotImplementedError instead of returning a placeholder item.
     */
    fun toCatalogItem(from: CatalogEntity): CatalogListItem {
        // Each branch returns its sub-mapper's own item type, and the function returns
        // CatalogListItem, so all three item types must be CatalogListItem subtypes. The first
        // matching is check wins.
        return when (from) {
            is CatalogRootCategoryEntity -> {
                return publicationButtonMapper.toPublicationButton(from)
            }
            is PublicationEntity -> {
                publicationItemMapper.toPublicationItem(from)
            }
            is PublicationAuthorEntity -> {
                bookItemMapper.toBookItem(from)
            }
            else -> throw NotImplementedError()
        }
    }

    override fun map(from: Any): CatalogListItem {
        // Any input that is not a CatalogEntity fails this cast with ClassCastException before any
        // dispatch happens.
        return toCatalogItem(from as CatalogEntity)
    }
}
