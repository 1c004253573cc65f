/*
 * Converts a root catalog category into a CategoryButtonItem, copying its id and image url and
 * renaming one field.
 */
package com.lanvinix.pressreader.android.presentation.ui.mapper.publication

import app.publication.CategoryButtonItem
import catalog.model.CatalogRootCategoryEntity
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class PublicationButtonMapper @Inject constructor(

) : BaseMapper<Any, Any>() {

    /**
     * The displayName becomes the title. CatalogItemMapper uses this for root categories in mixed
     * catalog lists.
     */
    fun toPublicationButton(from: CatalogRootCategoryEntity): CategoryButtonItem {
        return CategoryButtonItem(
            id = from.categoryId,
            title = from.displayName,
            imageUrl = from.imageUrl
        )
    }

    override fun map(from: Any): Any {
        // The input must be a CatalogRootCategoryEntity, otherwise the cast throws
        // ClassCastException.
        return toPublicationButton(from as CatalogRootCategoryEntity)
    }
}
